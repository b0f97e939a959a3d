// Stand-in for the host: the worn equipment.
package net.unethicalite.api.items;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}

	public static boolean contains(int... ids)
	{
		for (Item item : getAll())
		{
			for (int id : ids)
			{
				if (item.getId() == id)
				{
					return true;
				}
			}
		}
		return false;
	}

	public static List<Item> getAll()
	{
		return Static.getClient().equipment.values().stream().filter(Objects::nonNull).collect(Collectors.toList());
	}
}
