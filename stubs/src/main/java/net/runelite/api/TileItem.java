// Stand-in for the host: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Interactable implements Locatable
{
	public int id;
	public int quantity = 1;
	public WorldPoint location = new WorldPoint(0, 0, 0);

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}
}
