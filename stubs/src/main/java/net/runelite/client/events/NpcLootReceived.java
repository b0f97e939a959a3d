// Stand-in for the host: an NPC dropped loot.
package net.runelite.client.events;

import java.util.Collection;

import net.runelite.api.NPC;
import net.runelite.client.game.ItemStack;

public class NpcLootReceived
{
	private final NPC npc;
	private final Collection<ItemStack> items;

	public NpcLootReceived(NPC npc, Collection<ItemStack> items)
	{
		this.npc = npc;
		this.items = items;
	}

	public Collection<ItemStack> getItems()
	{
		return items;
	}
}
