/*
 * Uses a cure item from the inventory while the player is poisoned or venomed. It waits until at
 * least five seconds have passed since a watched varp last changed and no projectile with a given
 * id is nearby. onVarbitChanged stamps venomStart from game events, and act reads it. Until the
 * first matching event, act does nothing. Item names, actions and numbers come from decodedStrings
 * and intConstants, which a static initializer fills once at class load by decrypting or
 * XOR-decoding literals.
 */
package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Venom", priority = 110, register = true)
public class VenomTask extends BaseFenneniaFightTask {

    /**
     * Stays null until a varp change with id intConstants[3] arrives, and is overwritten on each
     * later change.
     */
    private Instant venomStart;
    /**
     * Minimum wait after the varp change before a cure is tried.
     */
    private static final Duration venomWindow = Duration.ofSeconds(5);

    @Inject
    protected VenomTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    // remembers when the watched varp last changed
    @Subscribe
    public void onVarbitChanged(VarbitChanged changed) {
        if (isEqual(changed.getVarpId(), intConstants[3])) {
            venomStart = Instant.now();
        }
    }

    @Override
    public boolean act() {
        // Returns at once unless the player is venomed or poisoned.
        if (isZero(Combat.isVenomed() ? 1 : 0) && isZero(Combat.isPoisoned() ? 1 : 0))
            return false;
        // With no varp change seen yet, the method falls through to return false.
        if (!isNull(venomStart)) {
            // Elapsed whole seconds minus five. A change 3.9 s ago truncates to 3, and 3 - 5 = -2,
            // so it waits. At 5.2 s it gives 5 - 5 = 0, which is not negative, so it goes on.
            if (isNegative(Duration.between(venomStart, Instant.now()).toSeconds() - venomWindow.toSeconds()))
                return false;
            // Any nearby projectile with id intConstants[2] delays the cure to a later call.
            if (isNotNull(Projectiles.getNearest(new int[]{intConstants[2]})))
                return false;

            // The item's name must contain decodedStrings[1] or [3] after lowercasing, or [2] with
            // case kept as is. It must also have action decodedStrings[4].
            final Item item =
                    Inventory.getFirst(candidate -> (!isZero(candidate.getName().toLowerCase().contains(decodedStrings[1]) ? 1 : 0)
                            || !isZero(candidate.getName().contains(decodedStrings[2]) ? 1 : 0)
                            || isNonZero(candidate.getName().toLowerCase().contains(decodedStrings[3]) ? 1 : 0))
                            && isNonZero(candidate.hasAction(decodedStrings[4]) ? 1 : 0));

            if (isNull(item)) {
                return false;
            }

            // Interacts with action decodedStrings[0], then records the tick in the shared
            // context. The return value is read from intConstants[0], not written as a literal.
            item.interact(decodedStrings[0]);
            context.setLastActionTick(client.getTickCount());
            return intConstants[0] != 0;
        }

        return false;
    }

    private static boolean isNegative(long v) {
        return v < 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    /**
     * Hashes the UTF-8 key, keeps intConstants[8] bytes of the digest as a DES key and uses cipher
     * mode intConstants[4]. It decrypts the Base64-decoded text to UTF-8. On any exception it
     * prints the trace and returns null.
     */
    private static String decryptDes4(String ciphertext, String key) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], desKey);
            byte[] cleartext = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cleartext), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like decryptDes4, but the full digest is the key and the algorithm names come from the given
     * strings. It returns null on any failure.
     */
    private static String decryptDigestKey(String ciphertext, String key) {
        try {

            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], secretKeySpec);

            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text to a UTF-8 string, then XORs each char with a key char. The key is
     * cycled from index intConstants[1]. With a 3-char key and start k, char i uses keyChars[(k +
     * i) % 3].
     */
    private static String xorDecode(String ciphertext, String key) {
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder plainTextBuilder = new StringBuilder();

        final char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        for (char c : ciphertext.toCharArray()) {
            plainTextBuilder.append((char) ((int) c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(plainTextBuilder);
    }

    private static String[] decodedStrings;

    private static int[] intConstants;

    static {
        // The constants must exist first, because initStrings and every decoder read the array
        // length, slot indexes, cipher mode, key length and XOR start index from them.
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        // Nine values are computed at class load and used as array length, slot indexes, cipher
        // mode, key length, varp id, projectile id and XOR start.
        intConstants = new int[9];
        intConstants[0] = " ".length();
        intConstants[1] = "   ".length() & ("   ".length() ^ -" ".length());
        intConstants[2] = -(~0x1898 & 0x7abf) & (~0 & 0x67ef);
        intConstants[3] = 0x2e ^ 0x48;
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = 0x15 ^ 0x11;
        intConstants[7] = 35 + 40 - 52 + 139 ^ 161 + 109 - 214 + 111;
        intConstants[8] = 66 + 23 - 26 + 68 ^ 3 + 85 - -22 + 29;
    }

    private static void initStrings() {
        // The array length is intConstants[7]. Five slots are written, the last one by XOR
        // decoding rather than a cipher.
        decodedStrings = new String[intConstants[7]];

        decodedStrings[intConstants[1]] = decryptDigestKey("", "");

        decodedStrings[intConstants[0]] = decryptDigestKey("", "");

        decodedStrings[intConstants[4]] = decryptDes4("", "");

        decodedStrings[intConstants[5]] = decryptDigestKey("", "");

        decodedStrings[intConstants[6]] = xorDecode("", "");
    }

}
