// Stand-in for the host: hands out the current client.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client current)
	{
		client = current;
	}
}
