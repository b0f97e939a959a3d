package fennenia.tasks;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

// Where the player stands, and the boss's projectiles still in flight
@Singleton
public class TaskDispatcher
{
	private final Client client;
	private final List<TrackedProjectile> projectiles = new ArrayList<>();

	@Inject
	TaskDispatcher(Client client)
	{
		this.client = client;
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned event)
	{
		Projectile projectile = event.getProjectile();
		if (projectile.getId() == TaskContext.PROJECTILE_ID)
		{
			projectiles.add(new TrackedProjectile(projectile, client.getTickCount(), projectile.getTargetPoint()));
		}
	}

	public WorldPoint getPlayerLocation()
	{
		return client.getLocalPlayer().getWorldLocation();
	}

	// Drops those that have landed
	public List<TrackedProjectile> getProjectiles()
	{
		projectiles.removeIf(tracked -> tracked.getProjectile().getRemainingTicks() <= 0);
		return projectiles;
	}
}
