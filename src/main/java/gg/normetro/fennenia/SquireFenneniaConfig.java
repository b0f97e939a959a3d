package gg.normetro.fennenia;

import fennenia.tasks.BankLocation;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelection;

@ConfigGroup("squirefennenia")
public interface SquireFenneniaConfig extends Config
{
	@ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eat once hitpoints fall to this")
	default int eatAtHP()
	{
		return 50;
	}

	@ConfigItem(keyName = "multiple", name = "Food for a kill", description = "How much food is enough for another kill")
	default int multiple()
	{
		return 5;
	}

	@ConfigItem(keyName = "alch", name = "Alch drops", description = "High-alch the listed drops during the fight")
	default boolean alch()
	{
		return false;
	}

	@ConfigItem(keyName = "debug", name = "Debug", description = "Show the boss's attack figures in the info box")
	default boolean debug()
	{
		return false;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to bank for")
	default LoadoutSelection bankLoadout()
	{
		return new LoadoutSelection();
	}

	@ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to bank")
	default BankLocation bankLocation()
	{
		return BankLocation.FEROX_ENCLAVE;
	}
}
