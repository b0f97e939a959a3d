/*
 * Drinks a boosting potion through Combat.drinkBoostingPotion with the argument 90, unless a
 * projectile with id 1481 is nearest, in which case act returns false without acting.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking Combat Potion", priority = 109)
public class DrinkCombatPotionTask extends BaseFenneniaFightTask
{
    private static final int[] intConstants = {1, 0, 1481, 90};

    @Inject
    protected DrinkCombatPotionTask(Client client, TaskContext context, SquireFenneniaConfig config)
    {
        super(client, context, config);
    }

    @Override
    public boolean act()
    {
        if (isNotNull(Projectiles.getNearest(intConstants[2])))
            return intConstants[1] != 0;

        // The action tick is recorded before the drink, so it is stored even when
        // drinkBoostingPotion returns false.
        context.setLastActionTick(client.getTickCount());
        return Combat.drinkBoostingPotion(intConstants[3]);
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }
}
