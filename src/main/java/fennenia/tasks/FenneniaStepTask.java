package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stepping away", priority = 30, blocking = true)
public class FenneniaStepTask extends BaseFenneniaFightTask
{
	private static final int STEP_RANGE = 2;

	@Inject
	protected FenneniaStepTask(Client client, TaskContext context, SquireFenneniaConfig config)
	{
		super(client, context, config);
	}

	// Steps off the tiles the projectiles in flight are aimed at, to the nearest free tile
	@Override
	public boolean act()
	{
		FenneniaTileOverlay overlay = plugin.getOverlay();
		Set<WorldPoint> danger = dispatcher.getProjectiles().stream()
			.map(TrackedProjectile::getLocation)
			.collect(Collectors.toSet());
		if (danger.isEmpty())
		{
			overlay.setRedTiles(Set.of());
			overlay.setGreenTiles(Set.of());
			return false;
		}

		WorldPoint player = dispatcher.getPlayerLocation();
		NPC boss = context.getFennenia(true);
		Set<WorldPoint> free = new LinkedHashSet<>();
		for (int dx = -STEP_RANGE; dx <= STEP_RANGE; dx++)
		{
			for (int dy = -STEP_RANGE; dy <= STEP_RANGE; dy++)
			{
				WorldPoint tile = player.dx(dx).dy(dy);
				if (!danger.contains(tile) && (boss == null || !boss.getWorldArea().contains(tile)))
				{
					free.add(tile);
				}
			}
		}
		overlay.setRedTiles(danger);
		overlay.setGreenTiles(free);

		if (!danger.contains(player))
		{
			return false;
		}
		WorldPoint step = free.stream().min(Comparator.comparingInt(tile -> tile.distanceTo(player))).orElse(null);
		if (step == null)
		{
			return false;
		}
		Movement.setDestination(step);
		return true;
	}
}
