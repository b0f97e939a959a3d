// Stand-in for the host: the client's AnimationChanged event.
package net.runelite.api.events;

public class AnimationChanged
{
	private final net.runelite.api.Actor actor;

	public AnimationChanged(net.runelite.api.Actor actor)
	{
		this.actor = actor;
	}

	public net.runelite.api.Actor getActor()
	{
		return actor;
	}
}
