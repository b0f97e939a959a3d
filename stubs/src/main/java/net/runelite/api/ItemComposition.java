// Stand-in for the host: an item's definition.
package net.runelite.api;

public class ItemComposition
{
	public int id;
	public String name;
	public String[] inventoryActions;
	public int price;

	public String getName()
	{
		return name;
	}

	public String[] getInventoryActions()
	{
		return inventoryActions;
	}

	public int getPrice()
	{
		return price;
	}
}
