// Stand-in for the host: item prices from the item definitions.
package net.unethicalite.api.game;

import net.runelite.api.ItemComposition;
import net.unethicalite.client.Static;

public class Prices
{
	/** The definition's price; 0 when the item is not defined. */
	public static int getItemPrice(int id)
	{
		ItemComposition composition = Static.getClient().getItemComposition(id);
		return composition == null ? 0 : composition.getPrice();
	}
}
