// Stand-in for the host: a stack of items on a tile, as in a loot drop.
package net.runelite.client.game;

import net.runelite.api.coords.WorldPoint;

public class ItemStack
{
	private final int id;
	private final int quantity;
	private final WorldPoint location;

	public ItemStack(int id, int quantity, WorldPoint location)
	{
		this.id = id;
		this.quantity = quantity;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public WorldPoint getLocation()
	{
		return location;
	}
}
