package fennenia.tasks;

import com.openosrs.client.game.WorldLocation;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.coords.WorldArea;

public enum BankLocation
{
	FEROX_ENCLAVE(WorldLocation.FEROX_ENCLAVE);

	private final WorldLocation location;

	BankLocation(WorldLocation location)
	{
		this.location = location;
	}

	// The ids of the 64 by 64 regions that the location's area covers
	public List<Integer> getRegions()
	{
		WorldArea area = location.getWorldArea();
		List<Integer> regions = new ArrayList<>();
		for (int x = area.getX() >> 6; x <= (area.getX() + area.getWidth() - 1) >> 6; x++)
		{
			for (int y = area.getY() >> 6; y <= (area.getY() + area.getHeight() - 1) >> 6; y++)
			{
				regions.add(x << 8 | y);
			}
		}
		return regions;
	}
}
