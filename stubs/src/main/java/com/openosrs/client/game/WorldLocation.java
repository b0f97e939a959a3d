// Stand-in for the host: named places in the world, only those the plug-in uses.
package com.openosrs.client.game;

import net.runelite.api.coords.WorldArea;

public enum WorldLocation
{
	FEROX_ENCLAVE(new WorldArea(3123, 3618, 33, 28, 0)),
	RELLEKKA_POH_PORTAL(new WorldArea(2666, 3629, 5, 5, 0));

	private final WorldArea worldArea;

	WorldLocation(WorldArea worldArea)
	{
		this.worldArea = worldArea;
	}

	public WorldArea getWorldArea()
	{
		return worldArea;
	}
}
