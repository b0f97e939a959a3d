/*
 * Picks up ground items during and after a fight, choosing the most valuable stack by price times
 * quantity. While the boss is present, it only grabs nearby items, and it backs off for a certain
 * projectile, a nearly full inventory, a context veto or a certain held item. Afterwards, a full
 * inventory may lead it to drink a boosting potion, or to use a consumable before taking the item.
 * All action strings are decrypted or XOR-decoded into actionStrings during class initialization,
 * after the constants table is built.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.BoostingPotion;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Loot",
        priority = 2000,
        blocking = true
)
public class LootTask extends BaseFenneniaFightTask {
    @Inject
    InventoryHelper itemFilter;
    /**
     * Nine slots, since constants[14] is 9, addressed through constants entries 0, 1, 3, 4, 5, 8,
     * 10, 11 and 13, which evaluate to 0, 1, 2, 3, 5, 4, 6, 7 and 8.
     */
    private static String[] actionStrings;

    static {
        // initConstants must run before initStrings, because the array sizes, indices and cipher
        // modes all come from constants.
        initConstants();
        initStrings();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        int i = constants[0];
        char[] chars = decoded .toCharArray();
        int len = chars.length;
        while (isLess(i, len )) {
            char ch = chars[i];
            // The key index wraps, so with a three-character key the character at position 4 is
            // XORed with keyChars[1], because 4 % 3 is 1.
            result.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return result.toString();
    }

    private void pickUpAndInteract(Item item, TileItem tileItem) {
        interactWith(item);

        takeItem(tileItem);
    }


    private static boolean isNull(Object object) {
        return object == null;
    }




    /**
     * Constants[0] to [14] evaluate to 0, 1, 10, 2, 3, 5, 2500, 15, 4, 1481, 6, 7, 1751, 8 and 9.
     * For example, constants[2] is 166 ^ 172, which is 10, because + binds tighter than ^.
     */
    private static void initConstants() {
        constants = new int[15];
        constants[0] = ((76 + 32 - 72  + 95 ^ 101 + 113 - 178 + 119)
                & (0x23 ^ 0x7A ^ (0x11 ^ 0x50) ^ -" ".length()));
        constants[1] = " ".length();
        constants[2] = (120 + 143 - 169 + 72 ^ 16 + 2 - -111 + 43);
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = (0x59 ^ 0x5C);
        constants[6] = (-(~0x1180 & 0x778B) & (~0x1031 & 0x7FFF));
        constants[7] = (0x54 ^ 0x4B ^ (0x79 ^ 0x69));
        constants[8] = (0xD8 ^ 0x90 ^ (0xE5 ^ 0xA9));
        constants[9] = (-(~0x696 & 0x7E97) & (~0x216 & 0x7FDF));
        constants[10] = (0xE7 ^ 0xA1 ^ (0x51  ^ 0x11));
        constants[11] = (0x2D ^ 0x20 ^ (0xAC  ^ 0xA6));
        constants[12] = (~0x6100 & 0x67D7);
        constants[13] = (101 + 20 - 65 + 88 ^ 123 + 27 - 102 + 104);
        constants[14] = (0xCE ^ 0xC7);
    }
    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }




    private static boolean isNotNull(Object object) {
        return object != null;
    }
    /**
     * This field has no initializer, so the array filled by the first static block survives this
     * declaration.
     */
    private static int[] constants;
    private static final int valueThreshold;

    static {
        // constants[6] is 2500, and this block can only read it because it sits after the block
        // that calls initConstants.
        valueThreshold = constants[6];
    }
    /**
     * Returns the least valuable inventory item found from the settings, but only when its price
     * is strictly below the ground item's price. Otherwise, or when nothing is found, it returns
     * null.
     */
    private Item findMatchingItem(List<Setting> settings, TileItem tileItem) {
        Item leastValuable = InventoryHelper.findLeastValuable(settings);
        if (isNotNull(leastValuable) && isLess(Prices.getItemPrice(leastValuable.getId()), Prices.getItemPrice(tileItem.getId()))) {
            return leastValuable;
        }
        return null;
    }
    private static String decryptWithDigestKey(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }



    private void interactWith(Item item) {
        item.interact(actionStrings[constants[0]]);
    }
    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
    /**
     * A null tile returns false. With free space, it takes the item directly and returns true.
     * With a full inventory, it relies on an item carrying the action at index 8.
     */
    private boolean tryLootItem(TileItem tileItem) {
        if (isNull(tileItem)) {
            return constants[0] != 0;
        }
        if (isZero(Inventory.isFull() ? 1 : 0)) {
            takeItem(tileItem);
            return constants[1] != 0;
        }

        Item item = Inventory.getFirst(i -> i.hasAction(actionStrings[constants[13]]));
        // lootIfHealthLow always returns false, so this path reports false even after it has
        // clicked the item and the ground stack.
        return isNotNull(item) && toBoolean(lootIfHealthLow(tileItem, item) ? 1 : 0);
    }

    private static String decryptDes(String data, String key) {
        try {
            // Arrays.copyOf cuts the digest to 8 bytes, or pads it with zeros if shorter, which
            // matches the 8-byte key length DES expects.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(constants[3], secretKey);
            return new String(desCipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    protected LootTask(Client client, TaskContext taskContext, SquireFenneniaConfig config) {
        super(client, taskContext, config);
    }
    private boolean lootIfHealthLow(TileItem tileItem, Item food) {
        // The check compares boosted minus real hitpoints against 10. A gap of 11 or more picks
        // the action at index 1, and anything less, including negatives, picks the action at index
        // 2.
        if (isGreater(this.client.getBoostedSkillLevel(Skill.HITPOINTS) - this.client.getRealSkillLevel(Skill.HITPOINTS), constants[2])) {
            food.interact(actionStrings[constants[1]]);
        } else {
            food.interact(actionStrings[constants[3]]);
        }
        takeItem(tileItem);
        // constants[0] is 0, so this returns false after it has acted.
        return constants[0] != 0;
    }

    private static void initStrings() {
        actionStrings = new String[constants[14]];
        actionStrings[constants[0]] = decryptDes("", "");
        actionStrings[constants[1]] = decryptDes("", "");
        actionStrings[constants[3]] = decryptWithDigestKey("", "");
        actionStrings[constants[4]] = decodeXorString("", "");
        actionStrings[constants[8]] = decodeXorString("", "");
        actionStrings[constants[5]] = decryptWithDigestKey("", "");
        actionStrings[constants[10]] = decryptWithDigestKey("", "");
        actionStrings[constants[11]] = decodeXorString("", "");
        actionStrings[constants[13]] = decodeXorString("", "");

    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private Setting findMatchingEntry(List<Setting> settings, TileItem tileItem) {
        // Matches by exact equality between a setting's value and the ground item's name,
        // returning the first hit or null.
        return settings.stream().filter(setting -> setting.getValue().equals(tileItem.getName())).findFirst().orElse(null);
    }
    private boolean pickUpNearbyLoot() {
        // If the nearest projectile with id 1481 exists, it skips looting for this call.
        if (isNotNull(Projectiles.getNearest(constants[9]))) {
            return constants[0] != 0;
        }
        // The check needs at least two free slots; zero or one free slot returns false.
        if (isAtMost(Inventory.getFreeSlots(), constants[1])) {
            return constants[0] != 0;
        }
        TileItem floorItem = TileItems.getNearest(this::hasTakeAction);
        if (isZero(this.context.canLoot() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Holding any item with the action at index 6 also blocks pickup.
        if (toBoolean(Inventory.contains(i -> i.hasAction(actionStrings[constants[10]])) ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNull(floorItem)) {
            return constants[0] != 0;
        }
        // Only the nearest item passing hasTakeAction is clicked, and each call clicks at most one
        // item.
        floorItem.interact(actionStrings[constants[5]]);
        return constants[1] != 0;
    }
    private static boolean isLess(int n, int n2) {
        return n < n2;
    }


    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }
    private void takeItem(TileItem tileItem) {
        tileItem.interact(actionStrings[constants[4]]);
    }

    @Override
    public boolean act() {
        // While the boss is present, it loots only outside the special phase. The expression
        // constants[0] & 1 is 0, so the result equals pickedUp.
        if (isNotNull(this.context.getFennenia(constants[1] != 0))) {
            boolean pickedUp = isZero(this.context.isInSpecialPhase() ? 1 : 0) && toBoolean(this.pickUpNearbyLoot() ? 1 : 0);
            return (pickedUp     ? constants[1] :      constants[0] & 1) != 0;
        }
        if (toBoolean(TileItems.getAll().isEmpty() ? 1 : 0)) {
            // With nothing on the ground, it sleeps for 5 and still returns true.
            sleep(constants[5]);
            return constants[1] != 0;
        }
        // Most valuable ground stack, skipping one item id when hasEnoughItems() holds
        TileItem tileItem = TileItems.getAll().stream()
                .filter(i -> {
                    // Item id 1751 is excluded only while hasEnoughItems() is true; with any other
                    // id, or with hasEnoughItems() false, the filter keeps the item.
                    boolean skipped = isEqual(i.getId(), constants[12]) && !isZero(hasEnoughItems() ? 1 : 0);
                    return (skipped ? constants[0] : constants[1] & 1) != 0;
                })
                .max(Comparator.comparingInt(i -> Prices.getItemPrice(i.getId()) * i.getQuantity()))
                .orElse(null);

        if (isNull(tileItem)) {
            return constants[0] != 0;
        }
        int value = Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity();

        // constants[6] is 2500, so cheap stacks get special handling only when the inventory is
        // full.
        if (toBoolean(Inventory.isFull() ? 1 : 0) && isLess(value, constants[6])) {
    
            // When boosted hitpoints exceed real hitpoints by less than 15, it returns false. At
            // 15 or more, it falls through to tryLootItem.
            if (isLess(Skills.getBoostedLevel(Skill.HITPOINTS) - Skills.getLevel(Skill.HITPOINTS), constants[7])) {
                if (isZero(hasEnoughItems() ? 1 : 0)) {
                }

                return constants[0] != 0;
            }
        } else if (toBoolean(Inventory.isFull() ? 1 : 0)) {
            BoostingPotion bestPotion = null;
            BoostingPotion[] potions = BoostingPotion.values();
            int count = potions.length;
            int index = constants[0];
            // No potions are compared: each match overwrites bestPotion, so the last matching
            // entry in BoostingPotion.values() order wins.
            while (isLess(index, count)) {
                BoostingPotion potion = potions[index];
                boolean inInventory = toBoolean(Inventory.contains(item -> {
                    boolean matches = toBoolean(item.getName().contains(actionStrings[constants[11]]) ? 1 : 0) && toBoolean(item.getName().equals(potion.getName()) ? 1 : 0);
                    return (matches     ? constants[1] : constants[0] & 1) != 0;
                }) ? 1 : 0);
                if (inInventory) {
                    bestPotion = potion;
                }
                ++index;
            }

            // Drink only when the boost has mostly worn off
            if (isNotNull(bestPotion)) {
                BoostingPotion potion = bestPotion;
                Skill skill = bestPotion.getSkills()[constants[0]];
                // With a 10-point boost, nearlyFullBoost is 9, so a base level of 90 boosted to 98
                // gives 99 >= 98, and it drinks.
                int nearlyFullBoost = (int) (0.95 * potion.getBoostAmount(skill));
                if (isGreaterOrEqual(Skills.getLevel(skill) + nearlyFullBoost, Skills.getBoostedLevel(skill))) {
                    Item potionInventory = Inventory.getFirst(item -> item.getName().startsWith(potion.getName()));
                    if (isNotNull(potionInventory)) {
                        potionInventory.interact(actionStrings[constants[8]]);

                        return constants[1] != 0;
                    }
                }
            }
        }

        // This is also reached when no potion was drunk, and for a cheap stack when the hitpoint
        // gap is 15 or more.
        return tryLootItem(tileItem);
    }
    private static boolean toBoolean(int n) {
        return n != 0;
    }


}
