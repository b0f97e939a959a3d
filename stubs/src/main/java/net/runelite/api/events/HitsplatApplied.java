// Stand-in for the host: the client's HitsplatApplied event.
package net.runelite.api.events;

public class HitsplatApplied
{
	private final net.runelite.api.Actor actor;

	public HitsplatApplied(net.runelite.api.Actor actor)
	{
		this.actor = actor;
	}

	public net.runelite.api.Actor getActor()
	{
		return actor;
	}
}
