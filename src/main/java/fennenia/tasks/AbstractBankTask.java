package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking", priority = 80, blocking = true)
public abstract class AbstractBankTask extends Task
{
	protected final SquireFenneniaPlugin plugin;

	protected final SquireFenneniaConfig config;

	protected final Client client;

	@Inject
	protected RegionHelper regionHelper;

	public boolean run() {
		if(isInBankLocation()){
			plugin.setBanking(getLoadout().needsToBank());
		}
		if(!plugin.isBanking()){
			return false;
		}
		return validate();
	}

	public abstract boolean validate();

	protected boolean isInBankRegion()
	{
		if(!client.isInInstancedRegion()){
			return false;
		}
		for (int region : client.getMapRegions()) {
			if (region == 8751) {
				return true;
			}
		}
		return false;
	}

	// The bank is open to take the loadout from
	protected boolean isReady()
	{
		return Bank.isOpen();
	}

	public int getCooldown(){
		return -1;
	}

	protected BankLoadout getLoadout(){
		return config.bankLoadout().selected(BankLoadout.class);
	}

	protected boolean isInBankLocation(){
		return config.bankLocation().getRegions().stream().anyMatch(region -> regionHelper.isPlayerInRegion(region));
	}

	protected AbstractBankTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client)
	{
		this.plugin = plugin;
		this.config = config;
		this.client = client;
	}
}
