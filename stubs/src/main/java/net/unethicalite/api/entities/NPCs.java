// Stand-in for the host: looks up NPCs in the current client.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.Objects;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(int... ids)
	{
		return getNearest(npc ->
		{
			for (int id : ids)
			{
				if (npc.getId() == id)
				{
					return true;
				}
			}
			return false;
		});
	}

	/** Exact name; a null or empty name finds nothing. */
	public static NPC getNearest(String name)
	{
		if (name == null || name.isEmpty())
		{
			return null;
		}
		return getNearest(npc -> name.equals(npc.getName()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		WorldPoint self = Players.getLocal().getWorldLocation();
		return Static.getClient().npcs.stream()
			.filter(Objects::nonNull)
			.filter(filter)
			.min(Comparator.comparingInt(npc -> self.distanceTo(npc)))
			.orElse(null);
	}
}
