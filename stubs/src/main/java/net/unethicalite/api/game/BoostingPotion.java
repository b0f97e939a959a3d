// Stand-in for the host: potions that boost skills, with their boost formula.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

public enum BoostingPotion
{
	SUPER_COMBAT_POTION("Super combat potion", 5, 15, Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE),
	SUPER_ATTACK("Super attack", 5, 15, Skill.ATTACK),
	SUPER_STRENGTH("Super strength", 5, 15, Skill.STRENGTH),
	SUPER_DEFENCE("Super defence", 5, 15, Skill.DEFENCE),
	RANGING_POTION("Ranging potion", 4, 10, Skill.RANGED);

	private final String name;
	private final int base;
	private final int percent;
	private final Skill[] skills;

	BoostingPotion(String name, int base, int percent, Skill... skills)
	{
		this.name = name;
		this.base = base;
		this.percent = percent;
		this.skills = skills;
	}

	public String getName()
	{
		return name;
	}

	public Skill[] getSkills()
	{
		return skills.clone();
	}

	/** base + percent% of the real level; 0 for a skill the potion does not boost. */
	public int getBoostAmount(Skill skill)
	{
		for (Skill boosted : skills)
		{
			if (boosted == skill)
			{
				return base + Skills.getLevel(skill) * percent / 100;
			}
		}
		return 0;
	}
}
