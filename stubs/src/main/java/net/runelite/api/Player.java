// Stand-in for the host: a player, the local one among them.
package net.runelite.api;

public class Player extends Actor
{
}
