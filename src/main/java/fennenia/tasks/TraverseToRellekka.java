/*
 * Moves the player toward a fixed destination point. run() first checks the loaded map regions:
 * one region id starts travel at once. Outside instances and away from a second id, it uses
 * position, the selected bank loadout, health, prayer and the plugin's banking flag to decide
 * whether to travel, use a nearby object or pass. teleportOrWalk() tries teleport items, then the
 * house route when the house is at the Rellekka portal, and falls back to walking. Ids and other
 * numbers come from a constants table, and interaction verbs are decrypted into actionNames once.
 */
package fennenia.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.WorldLocation;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Traversing to Rel", priority = 100)
public class TraverseToRellekka extends Task {
    /**
     * Built by initConstants() before anything else in the static block. Entries serve as item,
     * object and region ids, a distance, array indexes, and the values whose != 0 test gives the
     * boolean results.
     */
    private static int[] constants;
    /**
     * Interaction verbs indexed through constants entries and sized by constants[18], so
     * initConstants() must run first. An entry stays null if its decryption throws.
     */
    private static String[] actionNames;
    private static final int houseRegionId;
    private static final WorldPoint destination;
    private final SquireFenneniaConfig config;
    private final SquireFenneniaPlugin plugin;
    private final Client client;

    static {
        // Order matters, because initStrings() and both fields below index into constants.
        initConstants();
        initStrings();
        houseRegionId = constants[4];
        // x, y and plane all come from the table, with the plane taken from constants[1].
        destination = new WorldPoint(constants[16], constants[17], constants[1]);
    }

    private static void initConstants() {
        constants = new int[20];
        constants[0] = " ".length();
        constants[1] = (0x4d ^ 0x5c) & ~(0x62 ^ 0x73);
        constants[2] = 132 + 13 - 115 + 130 ^ 81 + 80 - 13 + 28;
        constants[3] = ~0x722 & 0x6f37;
        constants[4] = ~0x646 & 0x2f7f;
        constants[5] = ~0x5406 & 0x7d3e;
        constants[6] = 0xa3 ^ 0x9d ^ (0x96 ^ 0xac);
        constants[7] = -(~0x2d9 & 0x4edb) & (~0xb0 & 0x7ffd);
        constants[8] = "  ".length();
        constants[9] = ~0x4800 & 0x6e3d;
        constants[10] = ~0x81 & 0x26bf;
        constants[11] = 0xc4 ^ 0xc2;
        constants[12] = ~0x2080 & 0x3fcd;
        constants[13] = "   ".length();
        constants[14] = ~0x8c0 & 0x2bff;
        constants[15] = ~4 & 0x334e;
        constants[16] = -(~0x400b & 0x476f) & (~0x7000 & 0x7ffb);
        constants[17] = -(~0xe9 & 0x14f9) & (~0x6000 & 0x7fff);
        constants[18] = 132 + 92 - 104 + 29 ^ 118 + 86 - 168 + 108;
        constants[19] = 113 + 2 - -39 + 31 ^ 0 + 166 - 32 + 43;
    }

    private static void initStrings() {
        actionNames = new String[constants[18]];
        actionNames[constants[1]] = decryptBlowfish("lRs9jVO36g0=", "bvWCJ");
        actionNames[constants[0]] = decodeXor("Oy8GEB4AOB4=", "oJjun");
        actionNames[constants[8]] = decryptBlowfish("e3meXeD5ejxgtVIHAUHpCQ==", "WLOWM");
        actionNames[constants[13]] = decryptDes("/hh0ZdhugIA=", "cpZfd");
        actionNames[constants[6]] = decodeXor("LRwABTgGDA==", "bitvQ");
    }

    @Inject
    protected TraverseToRellekka(SquireFenneniaConfig config, SquireFenneniaPlugin plugin, Client client) {
        this.config = config;
        this.client = client;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        // When any loaded region equals constants[15], travel starts right away, with no instance,
        // banking or health checks. The result of teleportOrWalk() is ignored and run() reports
        // true.
        if (isNonZero(Arrays.stream(client.getMapRegions()).anyMatch((region) -> {
            int result;
            if (isEqual(region, constants[15])) {
                result = constants[0];
                "".length();
                if ("  ".length() == 0) {
                    return ((0x3c ^ 0x39) & ~(0x37 ^ 0x32) & 1) != 0;
                }
            } else {
                result = constants[1];
            }
            return (result & 1) != 0;
        }) ? 1 : 0)) {
            this.teleportOrWalk();
            "".length();
            return constants[0] != 0;
        }
        // The remaining logic runs only outside instanced regions and while no loaded region
        // equals constants[14]. Otherwise run() reports false.
        if (isZero(client.isInInstancedRegion() ? 1 : 0) &&
                !isNonZero(Arrays.stream(client.getMapRegions()).anyMatch((region) -> {
                    int result;
                    if (isEqual(region, constants[14])) {
                        result = constants[0];
                        "".length();
                        if ("   ".length() < 0) {
                            return ((0x43 ^ 0x62) & ~(0x1a ^ 0x3b) & 1) != 0;
                        }
                    } else {
                        result = constants[1];
                    }
                    return (result & 1) != 0;
                }) ? 1 : 0)) {
            WorldPoint worldPoint = Players.getLocal().getWorldLocation();
            // Counts as arrived when within constants[2] tiles of destination and with x at least
            // destination's x, so a player close by but one tile short in x still travels.
            if (isAtMost(destination.distanceTo(worldPoint), constants[2])
                    && isAtLeast(worldPoint.getX(), destination.getX())) {
                return constants[1] != 0;
            }
            // Banking stops being wanted before travelling only with no banking needed, no missing
            // health and prayer at or above its base level.
            if (isZero(this.config.bankLoadout().selected(BankLoadout.class)
                    .needsToBank() ? 1 : 0) && isNotPositive(Combat.getMissingHealth())
                    && isAtLeast(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) {
                this.plugin.setBanking(constants[1] != 0);
                this.teleportOrWalk();
                "".length();
                return constants[0] != 0;
            }
            // A bank trip is still needed, so run() returns without acting.
            if (isNonZero(
                    this.config.bankLoadout().selected(BankLoadout.class).needsToBank()
                            ? 1 : 0)) {
                return constants[1] != 0;
            }
            // Reached only when no bank trip is needed but health is missing or prayer is below
            // its base level. The nearest object with id constants[3] is then used instead of
            // travelling.
            TileObject tileObject = TileObjects.getNearest(new int[]{constants[3]});
            if (isNull(tileObject)) {
                // With no such object, travel starts from any region other than the two checked,
                // or whenever no banking is wanted. Inside them while banking is wanted, the tick
                // is passed up.
                if (isNotEqual(worldPoint.getRegionID(), houseRegionId)
                        && isNotEqual(worldPoint.getRegionID(), constants[5])) {
                    return this.teleportOrWalk();
                }
                if (isZero(this.plugin.isBanking() ? 1 : 0)) {
                    return this.teleportOrWalk();
                }
                return constants[1] != 0;
            }
            // Uses the first decrypted verb, then sleeps for constants[6] before reporting true.
            tileObject.interact(actionNames[constants[1]]);
            sleep(constants[6]);
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Every path returns true, including the one where Movement.shouldWalk() is false and nothing
     * is done, so callers cannot tell whether an action was taken.
     */
    private boolean teleportOrWalk() {
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Tried first: an inventory item with id constants[7], used with the second verb.
        if (isNotNull(Inventory.getFirst(new int[]{constants[7]}))) {
            Inventory.getFirst(new int[]{constants[7]}).interact(actionNames[constants[0]]);
            return constants[0] != 0;
        }
        // Matches either of two item ids. After the third verb, the key constants[11] is typed.
        Item item = Inventory.getFirst(new int[]{constants[9], constants[10]});
        if (isNotNull(item)) {
            item.interact(actionNames[constants[8]]);
            Keyboard.type(constants[11]);
            return constants[0] != 0;
        }
        // The house route is tried only when the house location is the Rellekka portal, compared
        // by reference. An item with id constants[12] is preferred over the standard
        // teleport-to-house spell widget.
        if (isSame(House.getHouseLocation(), WorldLocation.RELLEKKA_POH_PORTAL)) {
            Item houseItem = Inventory.getFirst(new int[]{constants[12]});
            if (isNotNull(houseItem)) {
                houseItem.interact(actionNames[constants[13]]);
                return constants[0] != 0;
            }
            Widget widget = Widgets.get(SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget());
            if (isNotNull(widget)) {
                widget.interact(actionNames[constants[6]]);
                return constants[0] != 0;
            }
        }
        // Fallback when no teleport applies, including a house elsewhere or both house options
        // being absent.
        Movement.walkTo(destination);
        "".length();
        return constants[0] != 0;
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at keyIndex %
     * key length. Because keyIndex and i advance together, with a 5-char key, chars five apart
     * share a key char.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[1];
        while (isLess(i, length)) {
            char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() > "  ".length()) continue;
            return null;
        }
        return String.valueOf(sb);
    }

    /**
     * The key is the MD5 digest of the key string cut to constants[19] bytes. constants[8] is
     * passed as the cipher mode and equals Cipher.DECRYPT_MODE's value of 2. Any exception prints
     * a stack trace and returns null.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] truncatedKey = Arrays.copyOf(digest, constants[19]);
            SecretKeySpec secretKey = new SecretKeySpec(truncatedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[8], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same scheme as decryptDes, but with Blowfish and the full 16-byte MD5 digest as the key. A
     * failure also returns null.
     */
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[8], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
