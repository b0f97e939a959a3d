/*
 * Reports where the local player is: the region id, whether a region is among the loaded map
 * regions, and the closest on-plane instance copy of a region point. The region checks use the
 * injected client, while nearestWorldPoint takes its client from Static.getClient().
 */
package fennenia.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class RegionHelper {
	@Inject private Client client;
	
	private static boolean isNonZero(int value) {
		if (value != 0) {
			return true;
		}
		return false;
	}
	
	// Picks the closest instance copy of the point that lies on the current plane
	public WorldPoint nearestWorldPoint(RegionPoint regionPoint) {
		Client client = Static.getClient();
		// An instance can hold several copies of one world point; only those on the player's plane
		// are kept, and the nearest is returned, or null if none remain.
		return WorldPoint.toLocalInstance(client, regionPoint.toWorld())
				.stream()
				.filter(point -> intsEqual(point.getPlane(), client.getPlane()))
				.min(Comparator.comparingInt(point -> point.distanceTo(Players.getLocal())))
				.orElse(null);
	}
	
	private static boolean intsEqual(int first, int second) {
		if (first == second) {
			return true;
		}
		return false;
	}
	
	public boolean isPlayerInRegion(int region) {
		if (intsEqual(getRegionId(), region)) {
			return true;
		}
		return false;
	}
	
	private static boolean isLessThan(int first, int second) {
		if (first < second) {
			return true;
		}
		return false;
	}
	
	public boolean isInMapRegion(int region) {
		// Linear scan that returns on the first match; an empty array gives false.
		int[] regions = client.getMapRegions();
		int len = regions.length;
		int index = 0;
		while (isLessThan(index, len)) {
			if (intsEqual(regions[index], region)) {
				return true;
			}
			index++;
		}
		return false;
	}
	
	public int getRegionId() {
		// Needs a local player, since getLocalPlayer() is dereferenced without a check.
		WorldPoint playerLoc = client.getLocalPlayer().getWorldLocation();
		LocalPoint playerLocalPoint = client.getLocalPlayer().getLocalLocation();
		int regionId;

		// Inside an instance the region comes from the instance template
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
			// Maps the local position back through the instance template, so the id matches the
			// template region rather than the instance's own coordinates.
			regionId = WorldPoint.fromLocalInstance(client, playerLocalPoint).getRegionID();
		} else {
			regionId = playerLoc.getRegionID();
		}

		return regionId;
	}
}
