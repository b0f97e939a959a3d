// Stand-in for the host: the player-owned house.
package net.unethicalite.api.game;

import java.util.Locale;

import com.openosrs.client.game.WorldLocation;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class House
{
	public static boolean isInside()
	{
		return Static.getClient().insideHouse;
	}

	/** Inside the house, the nearest jewellery box; else null. */
	public static TileObject getJewelryBox()
	{
		if (!isInside())
		{
			return null;
		}
		return TileObjects.getNearest(o -> o.getName() != null && o.getName().toLowerCase(Locale.ROOT).contains("jewellery box"));
	}

	public static boolean isPoolDrinkUseful()
	{
		return Static.getClient().poolDrinkUseful;
	}

	public static boolean drinkFromPool()
	{
		Static.getClient().log("drink from pool");
		return true;
	}

	/** Where the house portal stands; null when unset. */
	public static WorldLocation getHouseLocation()
	{
		String name = Static.getClient().houseLocation;
		if (name == null || name.isEmpty())
		{
			return null;
		}
		return WorldLocation.valueOf(name);
	}
}
