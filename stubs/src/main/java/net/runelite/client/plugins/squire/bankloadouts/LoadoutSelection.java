// Stand-in for the host: the bank loadout chosen in a config.
package net.runelite.client.plugins.squire.bankloadouts;

public class LoadoutSelection
{
	private BankLoadout loadout = new BankLoadout();

	public LoadoutSelection()
	{
	}

	public LoadoutSelection(BankLoadout loadout)
	{
		this.loadout = loadout;
	}

	/** The loadout if it is an instance of type, else null. */
	public <T> T selected(Class<T> type)
	{
		return type.isInstance(loadout) ? type.cast(loadout) : null;
	}
}
