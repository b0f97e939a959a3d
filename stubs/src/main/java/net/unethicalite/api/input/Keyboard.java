// Stand-in for the host: typing keys.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
	/**
	 * Only logs here; the real one sends the key.
	 */
	public static void type(char c)
	{
		Static.getClient().log("type " + c);
	}

	public static void type(int n)
	{
		Static.getClient().log("type " + n);
	}
}
