// Stand-in for the host: a game object on a tile (portal, boat, jewellery box, ...).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Interactable implements Locatable
{
	public int id;
	public WorldPoint location = new WorldPoint(0, 0, 0);

	public int getId()
	{
		return id;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}
}
