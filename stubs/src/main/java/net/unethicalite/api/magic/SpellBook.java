// Stand-in for the host: the spell books, only the standard spells the plug-in casts.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Skills;

public class SpellBook
{
	public enum Standard implements Spell
	{
		HIGH_LEVEL_ALCHEMY(55, Widget.pack(218, 44)),
		CRUMBLE_UNDEAD(39, Widget.pack(218, 36)),
		TELEPORT_TO_HOUSE(40, Widget.pack(218, 33));

		private final int level;
		private final int widget;

		Standard(int level, int widget)
		{
			this.level = level;
			this.widget = widget;
		}

		@Override
		public boolean canCast()
		{
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}

		public int getWidget()
		{
			return widget;
		}
	}
}
