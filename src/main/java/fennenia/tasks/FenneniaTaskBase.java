package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class FenneniaTaskBase extends Task
{
	private static int[] intArray;
	private static final int requiredRegion;
	@Inject
	private SquireFenneniaPlugin plugin;
	protected final SquireFenneniaConfig config;

	private final Client client;

	protected FenneniaTaskBase(Client client, SquireFenneniaConfig config)
	{
		this.client = client;
		this.config = config;
	}

	public boolean run()
	{
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return intArray[0] != 0;
		}
		if (isNonZero(plugin.isBanking() ? 1 : 0))
		{
			return intArray[0] != 0;
		}
		// Only act while one of the loaded map regions is the expected region
		int[] regions = client.getMapRegions();
		int inRegion = intArray[0];
		int length = regions.length;
		int index = intArray[0];
		while (lessThan(index, length))
		{
			int region = regions[index];
			if (isEqual(region, requiredRegion))
			{
				inRegion = intArray[2];
				break;
			}
			++index;
		}
		return isNonZero(inRegion) && isNonZero(act() ? 1 : 0);
	}

	public abstract boolean act();

	private static void initIntTable()
	{
		intArray = new int[3];
		intArray[0] = (0xF ^ 0xA ^ (0x39 ^ 0x69)) & (0x9B ^ 0x97 ^ (0xEC ^ 0xB5) ^ -" ".length());
		intArray[1] = -(~0x2044 & 0x7C45) & (~0 & 0x7F3F);
		intArray[2] = " ".length();
	}

	static
	{
		initIntTable();
		requiredRegion = intArray[1];
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean lessThan(int n, int n2)
	{
		return n < n2;
	}

	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}
}
