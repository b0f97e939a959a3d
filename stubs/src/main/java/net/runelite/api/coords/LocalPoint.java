// Stand-in for the host: a point in the loaded scene, 128 units a tile, tile centres at 64.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
	public static final int SCENE_SIZE = 104;

	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getSceneX()
	{
		return x >> 7;
	}

	public int getSceneY()
	{
		return y >> 7;
	}

	/** The scene point of a world tile, or null when it is off the scene or on another plane. */
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		if (point == null || point.getPlane() != client.getPlane())
		{
			return null;
		}
		int sx = point.getX() - client.getBaseX();
		int sy = point.getY() - client.getBaseY();
		if (sx < 0 || sy < 0 || sx >= SCENE_SIZE || sy >= SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint((sx << 7) + 64, (sy << 7) + 64);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LocalPoint && ((LocalPoint) o).x == x && ((LocalPoint) o).y == y;
	}

	@Override
	public int hashCode()
	{
		return 31 * x + y;
	}
}
