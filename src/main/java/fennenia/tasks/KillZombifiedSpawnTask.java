package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;

/**
 * Registered through TaskDesc with priority 50, while PokeTask in the same package uses 250 and is
 * marked blocking.
 */
@TaskDesc(name = "Killing zombified spawn", priority = 50)
public class KillZombifiedSpawnTask extends BaseFenneniaFightTask
{
    /**
     * Small integer constants filled once by initInts and read in place of literals: rInts[0] is
     * 0, rInts[1] is 1, rInts[3] is 2 and rInts[4] is 3.
     */
    private static int[] rInts;
    private static String[] rStrings;
    static {
        // initInts must run first, because initStrings sizes and indexes its array through rInts.
        initInts();
        initStrings();
    }
    /**
     * Fills three slots: slot 0 is used as an item action, slot 1 as a fallback item action, and
     * slot 2 as an item-name filter.
     */
    private static void initStrings() {
        rStrings = new String[rInts[4]];
        rStrings[rInts[0]] = desDecode("", "");
        rStrings[rInts[1]] = xorDecode("", "");
        rStrings[rInts[3]] = xorDecode("", "");
    }

    private static void initInts() {
        rInts = new int[6];
        rInts[0] = '\0';
        rInts[1] = '\001';
        // rInts[2] is the single item id that act looks for in the inventory.
        rInts[2] = 4170;
        rInts[3] = '\002';
        rInts[4] = '\003';
        // rInts[5] is the length the key digest is cut to, which matches DES's 8-byte key size.
        rInts[5] = 8;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Inject
    protected KillZombifiedSpawnTask(Client client, TaskContext taskContext, SquireFenneniaConfig squireFenneniaConfig) {
        super(client, taskContext, squireFenneniaConfig);
    }

    @Override
    public boolean act()
    {
        // When the context is not ready, act returns false (rInts[0] is 0) and does nothing.
        if (isZero(context.isReady() ? 1 : 0)) {
            return rInts[0] != 0;
        }

        final NPC target = context.getTarget();
        // Because && binds tighter than ||, this branch runs when the target exists and is alive,
        // or when the local player is interacting with nothing.
        if (isNotNull(target) && !isNonZero(target.isDead() ? 1 : 0)
                || !isNotNull(Players.getLocal().getInteracting()))
        {
            // Builds a one-element id array so Inventory.contains and getFirst can both take it.
            int[] ids = new int[rInts[1]];
            ids[rInts[0]] = rInts[2];
            if (isNonZero(Inventory.contains(ids) ? 1 : 0))
            {
                Inventory.getFirst(ids).interact(rStrings[rInts[0]]);
                if ((12 + 32 - -7 + 96 ^ 138 + 39 - 77 + 51) <= 0)
                    return ((0x69 ^ 0x53 ^ (0x95 ^ 0xb8)) & (65 + 122 - 122 + 83 ^ 84 + 65 - 24 + 6 ^ -" ".length())) != 0;
            }
            else
            {
                // Without that item, interacts with the first item whose lowercased name contains
                // rStrings[2], using action rStrings[1].
                Inventory.interact(i -> i.getName().toLowerCase().contains(rStrings[rInts[3]]), rStrings[rInts[1]]);
            }

            // A null target can still reach this point through the second half of the condition,
            // so the item step runs but the cast is skipped.
            if (isNull(target)) {
                return rInts[1] != 0;
            }
            Magic.cast(SpellBook.Standard.CRUMBLE_UNDEAD, target);

            return rInts[1] != 0;
        }

        // Reached when the target is dead or missing while the player is interacting; resets the
        // destination to the player's own tile and returns false.
        Movement.setDestination(Players.getLocal().getWorldLocation());
        return rInts[0] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        char ch;
        // Decodes the Base64 bytes to a UTF-8 string first, so the XOR works on chars.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (isLessThan(i, length)) {
            ch = chars[i];
            // The key index wraps modulo the key length: with a 3-char key, the fourth char uses
            // key char 0.
            decoded.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            if (" ".length() == "  ".length())
                return null;
            ++keyIndex;
            if (29 == 29)
                ++i;
            else
                break;
        }
        return String.valueOf(decoded);
    }

    // Base64-decodes the input and decrypts it with DES, keyed by a digest of the key string.
    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), rInts[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // rInts[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(rInts[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // On any failure the stack trace is printed and null is returned, so that slot of
            // rStrings ends up null.
            exception.printStackTrace();
            return null;
        }
    }

}
