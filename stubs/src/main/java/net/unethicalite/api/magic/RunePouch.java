// Stand-in for the host: the rune pouch and its slots.
package net.unethicalite.api.magic;

import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

public class RunePouch
{
	public static boolean hasPouch()
	{
		return Inventory.contains(12791, 27281);
	}

	public enum RuneSlot
	{
		FIRST(1624), SECOND(1625), THIRD(1626), FOURTH(14286);

		private final int quantityVarbit;

		RuneSlot(int quantityVarbit)
		{
			this.quantityVarbit = quantityVarbit;
		}

		public int getQuantity()
		{
			return Vars.getBit(quantityVarbit);
		}
	}
}
