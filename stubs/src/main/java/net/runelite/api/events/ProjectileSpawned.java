// Stand-in for the host: the client's ProjectileSpawned event.
package net.runelite.api.events;

public class ProjectileSpawned
{
	private final net.runelite.api.Projectile projectile;

	public ProjectileSpawned(net.runelite.api.Projectile projectile)
	{
		this.projectile = projectile;
	}

	public net.runelite.api.Projectile getProjectile()
	{
		return projectile;
	}
}
