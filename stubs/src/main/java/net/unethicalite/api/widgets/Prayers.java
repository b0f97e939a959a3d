// Stand-in for the host: the active prayers.
package net.unethicalite.api.widgets;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean anyActive()
	{
		Client client = Static.getClient();
		return client.activePrayers != null && !client.activePrayers.isEmpty();
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.log("disable prayers");
		client.activePrayers = EnumSet.noneOf(Prayer.class);
	}

	/** Makes exactly these prayers active. */
	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.log("flick " + prayers.stream().map(Prayer::name).collect(Collectors.joining(",")));
		EnumSet<Prayer> active = EnumSet.noneOf(Prayer.class);
		active.addAll(prayers);
		client.activePrayers = active;
	}
}
