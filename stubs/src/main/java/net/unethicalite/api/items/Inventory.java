// Stand-in for the host: the 28-slot inventory.
package net.unethicalite.api.items;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static List<Item> getAll()
	{
		return Static.getClient().inventory.stream().filter(Objects::nonNull).collect(Collectors.toList());
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> hasId(item, ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll().stream().filter(filter).findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	/** Exact names; null or empty names match nothing. */
	public static boolean contains(String... names)
	{
		return getFirst(item ->
		{
			for (String name : names)
			{
				if (name != null && !name.isEmpty() && name.equals(item.getName()))
				{
					return true;
				}
			}
			return false;
		}) != null;
	}

	/** The number of matching items. */
	public static int getCount(Predicate<Item> filter)
	{
		return getCount(false, filter);
	}

	/** With stacks, the sum of the matching items' quantities; else their number. */
	public static int getCount(boolean stacks, Predicate<Item> filter)
	{
		return getAll().stream().filter(filter).mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
	}

	public static int getFreeSlots()
	{
		return Math.max(0, SIZE - getAll().size());
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	/** Acts on the first matching item; nothing when none matches. */
	public static void interact(Predicate<Item> filter, String action)
	{
		Item item = getFirst(filter);
		if (item != null)
		{
			item.interact(action);
		}
	}

	private static boolean hasId(Item item, int[] ids)
	{
		for (int id : ids)
		{
			if (item.getId() == id)
			{
				return true;
			}
		}
		return false;
	}
}
