// Stand-in for the host: a projectile in flight, timed in game ticks.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Projectile implements Locatable
{
	public int id;
	/** Where it flies from, and the tile it is aimed at. */
	public WorldPoint location = new WorldPoint(0, 0, 0);
	public WorldPoint target = new WorldPoint(0, 0, 0);
	/** The tick it lands on. */
	public int endTick;

	public int getId()
	{
		return id;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public WorldPoint getTargetPoint()
	{
		return target;
	}

	public int getEndTick()
	{
		return endTick;
	}

	/** Ticks until it lands; zero or less once it has landed. */
	public int getRemainingTicks()
	{
		return endTick - Static.getClient().getTickCount();
	}
}
