// Stand-in for the host: teleports the walker knows of, only the house one.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader
{
	public static boolean canEnterHouse()
	{
		return Static.getClient().canEnterHouse;
	}

	public static void enterHouse()
	{
		Static.getClient().log("enter house");
	}
}
