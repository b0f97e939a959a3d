// Stand-in for the host: looks up items lying on the ground.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems
{
	public static List<TileItem> getAll()
	{
		return getAll(item -> true);
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Static.getClient().groundItems.stream()
			.filter(Objects::nonNull)
			.filter(filter)
			.collect(Collectors.toList());
	}

	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		WorldPoint self = Players.getLocal().getWorldLocation();
		return getAll(filter).stream()
			.min(Comparator.comparingInt(item -> self.distanceTo(item)))
			.orElse(null);
	}
}
