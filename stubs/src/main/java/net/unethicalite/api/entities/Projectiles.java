// Stand-in for the host: looks up projectiles still in flight.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.Objects;

import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		WorldPoint self = Players.getLocal().getWorldLocation();
		return Static.getClient().projectiles.stream()
			.filter(Objects::nonNull)
			.filter(p -> p.getRemainingTicks() > 0)
			.filter(p ->
			{
				for (int id : ids)
				{
					if (p.getId() == id)
					{
						return true;
					}
				}
				return false;
			})
			.min(Comparator.comparingInt(p -> self.distanceTo(p.getWorldLocation())))
			.orElse(null);
	}
}
