// Stand-in for the host: a tile in the world, with real arithmetic.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public WorldPoint dx(int d)
	{
		return new WorldPoint(x + d, y, plane);
	}

	public WorldPoint dy(int d)
	{
		return new WorldPoint(x, y + d, plane);
	}

	/** Chebyshev distance in tiles; Integer.MAX_VALUE across planes. */
	public int distanceTo(WorldPoint other)
	{
		if (other == null || other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Locatable other)
	{
		return other == null ? Integer.MAX_VALUE : distanceTo(other.getWorldLocation());
	}

	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public WorldArea toWorldArea()
	{
		return new WorldArea(x, y, 1, 1, plane);
	}

	/** The template point of a local point: inside an instance the client's template offset applies. */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		WorldPoint point = new WorldPoint(client.getBaseX() + local.getSceneX(), client.getBaseY() + local.getSceneY(), client.getPlane());
		return client.isInInstancedRegion() ? new WorldPoint(point.x + client.templateDx, point.y + client.templateDy, point.plane) : point;
	}

	/** The instance copies of a template point: the point itself outside an instance. */
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
	{
		if (!client.isInInstancedRegion())
		{
			return List.of(point);
		}
		return List.of(new WorldPoint(point.x - client.templateDx, point.y - client.templateDy, point.plane));
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint p = (WorldPoint) o;
		return p.x == x && p.y == y && p.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	/**
	 * Prints "x,y,plane", which the test's walk lines match; RuneLite's WorldPoint prints its
	 * fields by name.
	 */
	@Override
	public String toString()
	{
		return x + "," + y + "," + plane;
	}
}
