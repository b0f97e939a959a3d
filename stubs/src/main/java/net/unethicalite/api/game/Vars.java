// Stand-in for the host: varbits of the current client.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	/** The varbit's value; 0 when unset. */
	public static int getBit(int id)
	{
		Integer value = Static.getClient().varbits.get(id);
		return value == null ? 0 : value;
	}
}
