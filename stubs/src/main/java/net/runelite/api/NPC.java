// Stand-in for the host: a non-player character.
package net.runelite.api;

public class NPC extends Actor
{
	public int id;

	public int getId()
	{
		return id;
	}
}
