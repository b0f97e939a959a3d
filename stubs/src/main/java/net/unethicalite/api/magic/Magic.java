// Stand-in for the host: casting spells.
package net.unethicalite.api.magic;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(Spell spell, Item item)
	{
		// Only logs; no spell is cast.
		Static.getClient().log("cast " + spell + " on " + (item == null ? null : item.getName()));
	}

	public static void cast(Spell spell, NPC npc)
	{
		Static.getClient().log("cast " + spell + " on " + (npc == null ? null : npc.getName()));
	}
}
