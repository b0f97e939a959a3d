// Stand-in for the host: posted once a game tick.
package net.runelite.api.events;

public class GameTick
{
}
