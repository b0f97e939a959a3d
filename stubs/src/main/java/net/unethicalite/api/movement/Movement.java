// Stand-in for the host: walking.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	/**
	 * Only logs here, unlike the real one, which walks.
	 */
	public static void walkTo(WorldPoint point)
	{
		Static.getClient().log("walk " + point);
	}

	public static void setDestination(WorldPoint point)
	{
		Client client = Static.getClient();
		client.log("destination " + point);
		client.setDestination(point);
	}

	/** True unless the local player is moving and the client has a destination. */
	public static boolean shouldWalk()
	{
		Client client = Static.getClient();
		return !(client.getLocalPlayer().isMoving() && client.getLocalDestinationLocation() != null);
	}
}
