/*
 * Gates a task subclass on game state. run() returns false inside instanced regions or while the
 * injected plugin reports banking. Otherwise it scans the client's loaded map regions for either
 * of two region ids and calls the subclass's act() only once one matches. The config and client
 * arrive through the constructor, while the plugin is field-injected, so injection must finish
 * before run() is called. The region ids and the boolean results come from a constants table that
 * the static initializer fills before the fields read it.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class BaseFenneniaTask extends Task {
    /**
     * Filled once by initConstants(). In run(), index 0 serves as the zero/false value and index 3
     * as one/true.
     */
    private static int[] constants;

    protected final SquireFenneniaConfig config;
    @Inject
    private SquireFenneniaPlugin plugin;
    private final Client client;

    public static final int requiredRegionB;
    private static final int requiredRegionA;

    static {
        // Must run first, because both region fields below index into constants.
        initConstants();
        requiredRegionB = constants[2];
        requiredRegionA = constants[1];
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x1c ^ 5) & ~(0x4d ^ 0x54);
        constants[1] = -(~0x134 & 0x47b7) & (~0x40 & 0x6ffb);
        constants[2] = -(~0x8b0 & 0x5af7) & (~0x481 & 0x7fff);
        constants[3] = " ".length();
    }

    protected BaseFenneniaTask(Client client, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
    }

    /**
     * Called only after the instance, banking and region checks in run() pass, and its result
     * becomes run()'s result.
     */
    public abstract boolean act();

    // Runs only outside instances, while no banking is wanted, and when one of the two regions is loaded.
    @Override
    public boolean run() {
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNonZero(plugin.isBanking() ? 1 : 0)) {
            return constants[0] != 0;
        }

        int found = constants[0];
        int[] regions = client.getMapRegions();
        int count = regions.length;
        int index = constants[0];
        // Ends at the first matching region, because the break leaves the loop after found is set,
        // so later regions are not examined.
        while (isLess(index, count)) {
            int region = regions[index];
            check: {
                // A region matches if it equals either id. Only when it differs from both does
                // break check skip to the next index.
                if (isNotEqual(region, requiredRegionA)) {
                    if (!isEqual(region, requiredRegionB)) break check;
                }
                found = constants[3];
                "".length();
                if (" ".length() < 0) {
                    return (((0xe8 ^ 0xa4) & ~(1 ^ 0x4d) ^ (0xe7 ^ 0xb4)) & (91 + 94 - 106 + 129 ^ 109 + 47 - 53 + 28 ^ -" ".length())
                            & 1) != 0;
                }
                break;
            }
            ++index;
            "".length();
            if (null == null) continue;
            return ((0xa0 ^ 0xb0) & ~(0x44 ^ 0x54) & 1) != 0;
        }
        // Both a matching region and this task's own act() are required. An empty region
        // array leaves found at 0, so the result is false.
        return isNonZero(found) && isNonZero(act() ? 1 : 0) ? constants[3] != 0 : constants[0] != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
