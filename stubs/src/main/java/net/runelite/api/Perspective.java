// Stand-in for the host: a flat top-down view, the local player's tile at the canvas centre; no polygon off the canvas.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_PIXELS = 16;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		LocalPoint self = client.getLocalPlayer().getLocalLocation();
		if (point == null || self == null)
		{
			return null;
		}
		int left = client.canvasWidth / 2 + (point.getSceneX() - self.getSceneX()) * TILE_PIXELS - TILE_PIXELS / 2;
		int top = client.canvasHeight / 2 - (point.getSceneY() - self.getSceneY()) * TILE_PIXELS - TILE_PIXELS / 2;
		if (left >= client.canvasWidth || top >= client.canvasHeight || left + TILE_PIXELS <= 0 || top + TILE_PIXELS <= 0)
		{
			return null;
		}
		return new Polygon(
			new int[]{left, left + TILE_PIXELS, left + TILE_PIXELS, left},
			new int[]{top, top, top + TILE_PIXELS, top + TILE_PIXELS}, 4);
	}
}
