// Stand-in for the host: combat state of the current client.
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Math.max(0, Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS));
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specialEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static void toggleSpec()
	{
		// Only logs; unlike the host's Combat, nothing is clicked, so the special attack state
		// never changes.
		Static.getClient().log("toggle spec");
	}

	public static boolean isVenomed()
	{
		return Static.getClient().venomed;
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().poisoned;
	}

	public static boolean isAntifired()
	{
		return Static.getClient().antifired;
	}

	public static boolean isSuperAntifired()
	{
		return Static.getClient().superAntifired;
	}

	/**
	 * Drinks the first boosting potion held whose first skill is boosted by less than percent% of what the
	 * potion gives.
	 */
	public static boolean drinkBoostingPotion(int percent)
	{
		for (BoostingPotion potion : BoostingPotion.values())
		{
			Item item = Inventory.getFirst(i -> i.getName() != null && i.getName().startsWith(potion.getName()));
			if (item == null)
			{
				continue;
			}
			Skill skill = potion.getSkills()[0];
			int boost = Skills.getBoostedLevel(skill) - Skills.getLevel(skill);
			if (boost * 100 < percent * potion.getBoostAmount(skill))
			{
				item.interact("Drink");
				return true;
			}
		}
		return false;
	}
}
