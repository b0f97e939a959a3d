// Stand-in for the host: looks up game objects on tiles.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.Objects;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(int... ids)
	{
		return getNearest(object ->
		{
			for (int id : ids)
			{
				if (object.getId() == id)
				{
					return true;
				}
			}
			return false;
		});
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	/** The matching object nearest to the given point. */
	public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream()
			.filter(Objects::nonNull)
			.filter(filter)
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(to)))
			.orElse(null);
	}
}
