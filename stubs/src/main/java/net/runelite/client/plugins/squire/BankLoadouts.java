// Stand-in for the host: takes what a bank loadout is missing out of the open bank.
package net.runelite.client.plugins.squire;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/**
	 * False when the bank is closed; else moves each missing item from the bank to the inventory (one logged
	 * "withdraw Name" each), making at most tries passes, and is false when the bank lacks one.
	 */
	public static boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		Client client = Static.getClient();
		if (!client.bankOpen)
		{
			return false;
		}
		for (int pass = 0; pass < tries; pass++)
		{
			List<Integer> missing = missing(client, loadout);
			if (missing.isEmpty())
			{
				return true;
			}
			for (int id : missing)
			{
				Item item = find(client.bank, id);
				if (item == null)
				{
					return false;
				}
				client.bank.remove(item);
				client.inventory.add(item);
				client.log("withdraw " + item.getName());
			}
		}
		return missing(client, loadout).isEmpty();
	}

	private static List<Integer> missing(Client client, BankLoadout loadout)
	{
		List<Integer> missing = new ArrayList<>();
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (find(client.inventory, id) == null && !missing.contains(id))
			{
				missing.add(id);
			}
		}
		for (int id : loadout.getEquipmentSetup().getIds())
		{
			boolean worn = find(new ArrayList<>(client.equipment.values()), id) != null;
			if (!worn && find(client.inventory, id) == null && !missing.contains(id))
			{
				missing.add(id);
			}
		}
		return missing;
	}

	private static Item find(List<Item> items, int id)
	{
		return items.stream().filter(Objects::nonNull).filter(item -> item.getId() == id).findFirst().orElse(null);
	}
}
