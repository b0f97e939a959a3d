/*
 * Drinks from an inventory item while boosted prayer is at most 20. act returns false without
 * acting if prayer is higher or a projectile with id 1481 is nearest. Otherwise it takes the first
 * inventory item whose lowercased name contains either of two decoded strings and interacts with
 * it. Unlike the eat and antifire tasks, it does not check for a context target. A drink records
 * the current tick as the last action in the TaskContext.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Prayer pot", priority = 110)
public class PrayerPotionTask extends BaseFenneniaFightTask
{
    /**
     * Index 0 is the prayer limit 20, indexes 1 and 2 give 0/1 for false/true and string lookups,
     * index 3 is the projectile id 1481, and index 4 selects stringConstants[2]. This field must
     * stay above stringConstants, whose decoders read intConstants[1] during class initialization.
     */
    private static final int[] intConstants = {20, 0, 1, 1481, 2, 3};
    /**
     * Index 0 holds the action used to drink, and indexes 1 and 2 hold the name fragments searched
     * for; the cipherDecode entry is null if decryption throws.
     */
    private static final String[] stringConstants = {xorDecode("", ""), xorDecode("", ""), cipherDecode("", "")};
    @Inject
    protected PrayerPotionTask(Client client, TaskContext context, SquireFenneniaConfig config)
    {
        super(client, context, config);
    }

    private static boolean isGreaterThan(int left, int right)
    {
        return left > right;
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

    @Override
    public boolean act()
    {
        // The comparison is strictly greater: boosted prayer 20 still drinks, while 21 returns
        // false.
        if (isGreaterThan(client.getBoostedSkillLevel(Skill.PRAYER), intConstants[0]))
            return intConstants[1] != 0;
        if (isNotNull(Projectiles.getNearest(intConstants[3])))
            return intConstants[1] != 0;
        Item potion = Inventory.getFirst(i ->
        {
            // Rejects an item only when its lowercased name contains neither stringConstants[1]
            // nor stringConstants[2], so either fragment alone makes it match; fragments are
            // compared as stored, so only lowercase ones can match.
            if (isZero(i.getName().toLowerCase().contains(stringConstants[intConstants[2]]) ? intConstants[2] : intConstants[1])
                    && !isNonZero(i.getName().toLowerCase().contains(stringConstants[intConstants[4]]) ? intConstants[2] : intConstants[1]))
                return (intConstants[1] & 1) != 0;
            return (intConstants[2] & 1) != 0;
        });

        // No matching item: returns false and stores no tick.
        if (isNull(potion))
            return intConstants[1] != 0;

        // Drinks using the action stringConstants[0] and then records the tick; this is the only
        // path returning true.
        potion.interact(stringConstants[intConstants[1]]);
        context.setLastActionTick(client.getTickCount());
        return intConstants[2] != 0;
    }

    // Base64-decodes the text and XORs it with the key, character by character.
    private static String xorDecode(String encoded, String key)
    {
        // The Base64 text is decoded to UTF-8 first, and the loop then XORs each char with key
        // char keyIndex % key length, cycling the key.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intConstants[1];
        while (isLessThan(i, length))
        {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(decoded);
    }

    // Decrypts the Base64 text with a key derived from the digest of the given key.
    private static String cipherDecode(String encoded, String key)
    {
        try
        {
            // Key bytes are the digest of the key's UTF-8 bytes, with the digest and cipher
            // algorithms named by the literals here.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any exception is printed and null is returned, which lands in stringConstants at
            // class load instead of failing it.
            e.printStackTrace();
            return null;
        }
    }
}
