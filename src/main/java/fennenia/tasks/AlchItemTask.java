/*
 * A fight task that casts High Level Alchemy on an inventory item whose id is in a fixed list. It
 * acts only when the context yields a value, the alch setting is on and the spell can be cast. act
 * returns true only after a cast; each failed check returns false before any later step runs.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook.Standard;

@TaskDesc(
        name = "Alching item",
        priority = 300
)
public class AlchItemTask extends BaseFenneniaFightTask {

    // item ids that get high-alched
    private static final int[] itemIds = new int[]{
            1201,
            4585,
            1303,
            4087,
            1377,
            1305,
            1319,
            1373,
            1185,
    };

    @Inject
    protected AlchItemTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    @Override
    public boolean act() {
        // The context lookup is asked with true, and a null result stops the task before any
        // setting or spell check.
        if (isNull(context.getFennenia(true))) {
            return false;
        }

        // The boolean setting is turned into 0 or 1, so isZero here means alching is switched off.
        if (isZero(config.alch() ? 1 : 0)) {
            return false;
        }

        final Spell spell = Standard.HIGH_LEVEL_ALCHEMY;
        // If the spell cannot be cast, the inventory is not searched at all.
        if (!spell.canCast())
            return false;

        final Item toAlch = findItem();
        if (isNull(toAlch))
            return false;

        Magic.cast(spell, toAlch);
        return true;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Returns an inventory item matching any id in itemIds, or null when none is held, which act
     * treats as nothing to do.
     */
    private Item findItem() {
        return Inventory.getFirst(itemIds);
    }

}
