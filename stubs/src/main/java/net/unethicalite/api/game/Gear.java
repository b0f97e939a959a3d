// Stand-in for the host: swaps worn gear.
package net.unethicalite.api.game;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.unethicalite.client.Static;

public class Gear
{
	public static void swapTo(int... ids)
	{
		String list = ids == null ? "" : Arrays.stream(ids).mapToObj(String::valueOf).collect(Collectors.joining(","));
		// Only logs the ids; nothing is equipped.
		Static.getClient().log("swap to " + list);
	}
}
