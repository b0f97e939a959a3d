// Stand-in for the host: the item ids of one side of a bank loadout.
package net.runelite.client.plugins.squire.bankloadouts;

public class ItemSetup
{
	private int[] ids = new int[0];

	public ItemSetup()
	{
	}

	public ItemSetup(int[] ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
