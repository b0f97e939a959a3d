/*
 * Holds a projectile together with the tick it was recorded on and a world location, all read
 * through getters.
 */
package fennenia.tasks;

import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;

public class TrackedProjectile
{
    public WorldPoint getLocation() {
        return location;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public int getStartTick() {
        return startTick;
    }

    /**
     * These fields are package-private, so classes in this package can change them after
     * construction.
     */
    Projectile projectile;
    int startTick;
    WorldPoint location;

    public TrackedProjectile(Projectile projectile, int startTick, WorldPoint location)
    {
        this.projectile = projectile;
        this.startTick = startTick;
        this.location = location;
    }
}
