/*
 * Eats food when the nearest NPC with a given name is alive and within one tile of the local
 * player, then stores the current tick in the shared context. The NPC name, the food action and
 * the interaction come from decodedStrings. A static initializer fills that array once, at class
 * load, before any instance runs act. Both helper decryptors take Base64 text and print the
 * exception and return null on failure. act returns false on every path, including after it has
 * eaten.
 */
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
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Tick eat", priority = 200)
public class TickEatTask extends BaseFenneniaFightTask {
    private static final String label;

    @Inject
    protected TickEatTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    @Override
    public boolean act() {
        // decodedStrings[0] is the NPC name, and getNearest gives null when no such NPC is found.
        final NPC nearest = NPCs.getNearest(decodedStrings[0]);
        // All three checks must pass: an NPC was found, it is not dead, and its distance to the
        // local player is at most 1.
        if (isNotNull(nearest) && isZero(nearest.isDead() ? 1 : 0) && isLessOrEqual(nearest.distanceTo(client.getLocalPlayer()), 1)) {
            // Food is the first inventory item with an action equal to decodedStrings[2]. equals
            // is called on the decoded string, so a null action just fails the match.
            final Item food = Inventory.getFirst(item -> {
                return item.hasAction(action -> decodedStrings[2].equals(action));
            });

            if (isNull(food)) {
                return false;
            }

            // The item is used with decodedStrings[1], and the tick count is written to the
            // context only after that call.
            food.interact(decodedStrings[1]);
            context.setLastActionTick(client.getTickCount());
            return false;
        }

        return false;
    }

    private static boolean isLessOrEqual(int i, int i1) {
        return i <= i1;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Hashes the UTF-8 key bytes and cuts the digest to intConstants[5] bytes to form a DES key.
     * It then initialises the cipher with mode intConstants[2] and decrypts the Base64-decoded
     * text into a UTF-8 string. Any exception prints a trace and yields null for that slot.
     */
    private static String decryptDes3(String ciphertext, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], desKey);
            byte[] cleartext = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cleartext), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as decryptDes3, except that the whole digest is the key and the algorithm names
     * come from the given strings.
     */
    private static String decryptDigestKey(String ciphertext, String key) {
        try {

            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);

            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Filled only by initStrings and indexed through intConstants entries, not literals.
     */
    private static String[] decodedStrings;

    private static int[] intConstants;

    static {
        // initInts must run first, since initStrings sizes its array, picks its slots and sets the
        // cipher mode from intConstants. label can only be read after both have run.
        initInts();
        initStrings();
        label = decodedStrings[3];
    }

    private static void initInts() {
        // Six values are computed at class load and used as array length, array indexes, cipher
        // mode and key length.
        intConstants = new int[6];
        intConstants[0] = " ".length();
        intConstants[1] = (4 ^ 0x53) & ~(0x56 ^ 1);
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x57 ^ 0x53;
        intConstants[5] = 0x1d ^ 0x4f ^ (0x2d ^ 0x77);
    }

    private static void initStrings() {
        // The array length is intConstants[4], and the four slots written are those named by
        // intConstants[1], [0], [2] and [3].
        decodedStrings = new String[intConstants[4]];

        decodedStrings[intConstants[1]] = decryptDigestKey("", "");

        decodedStrings[intConstants[0]] = decryptDes3("", "");

        decodedStrings[intConstants[2]] = decryptDes3("", "");

        decodedStrings[intConstants[3]] = decryptDes3("", "");
    }

}
