// Stand-in for the host: a named set of inventory and equipment items to bank for.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class BankLoadout
{
	private String name = "";
	private ItemSetup inventorySetup = new ItemSetup();
	private ItemSetup equipmentSetup = new ItemSetup();

	public BankLoadout()
	{
	}

	public BankLoadout(String name, ItemSetup inventorySetup, ItemSetup equipmentSetup)
	{
		this.name = name;
		this.inventorySetup = inventorySetup;
		this.equipmentSetup = equipmentSetup;
	}

	public String getName()
	{
		return name;
	}

	public ItemSetup getInventorySetup()
	{
		return inventorySetup;
	}

	public ItemSetup getEquipmentSetup()
	{
		return equipmentSetup;
	}

	/** True while the inventory lacks an inventory id, or an equipment id is neither worn nor in the inventory. */
	public boolean needsToBank()
	{
		Client client = Static.getClient();
		for (int id : inventorySetup.getIds())
		{
			if (client.inventory.stream().noneMatch(item -> item != null && item.getId() == id))
			{
				return true;
			}
		}
		for (int id : equipmentSetup.getIds())
		{
			boolean worn = client.equipment.values().stream().filter(Objects::nonNull).map(Item::getId).anyMatch(wornId -> wornId == id);
			if (!worn && client.inventory.stream().noneMatch(item -> item != null && item.getId() == id))
			{
				return true;
			}
		}
		return false;
	}
}
