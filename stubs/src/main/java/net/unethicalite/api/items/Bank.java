// Stand-in for the host: the bank window.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static void close()
	{
		// Closes at once, with no widget click.
		Static.getClient().log("close bank");
		Static.getClient().bankOpen = false;
	}

	public static boolean isPinWindowOpen()
	{
		return Static.getClient().bankPinOpen;
	}
}
