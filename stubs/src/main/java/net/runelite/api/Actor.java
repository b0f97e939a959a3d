// Stand-in for the host: a creature in the world (the local player or an NPC).
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor extends Interactable implements Locatable
{
	public WorldPoint location = new WorldPoint(0, 0, 0);
	public int size = 1;
	public int animation = -1;
	public int actionFrame;
	public boolean dead;
	public boolean moving;
	public int healthRatio = -1;
	public int healthScale = -1;
	public transient Actor interacting;

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/**
	 * The stub builds this from the world tile, so it is always a tile centre and null off the
	 * scene or on another plane; RuneLite returns the actor's own local position.
	 */
	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), location);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}

	public int distanceTo(Locatable other)
	{
		return location.distanceTo(other);
	}

	public int getAnimation()
	{
		return animation;
	}

	public int getActionFrame()
	{
		return actionFrame;
	}

	public boolean isDead()
	{
		return dead;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isIdle()
	{
		return !moving && animation == -1 && interacting == null;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}
}
