/*
 * Each call to act either walks toward a fixed world point or interacts with the nearest NPC
 * matching a decrypted name, and does neither once the plugin is stopped. The static blocks must
 * run in textual order: initConstants2 fills the numeric table first. Then initStrings decrypts
 * the NPC name and action into actionStrings, and the boatLocation block builds the target point.
 * act returns true whenever it walked or interacted, and false only when stopped.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Boarding boat",
        priority = 105,
        blocking = true
)
public class BoardBoatTask extends BaseFenneniaTask {

    /**
     * Index 0 holds the name passed to NPCs.getNearest and index 1 the action passed to interact,
     * both filled by initStrings while the class initializes.
     */
    private static String[] actionStrings;

    static {
        // initConstants2 has to come first because initStrings and the boatLocation block both
        // index into constants2.
        initConstants2();
        initStrings();
    }

    /**
     * This field has no initializer, so reaching this declaration in textual order does not wipe
     * the array the earlier static block already assigned.
     */
    private static int[] constants2;
    private static final WorldPoint boatLocation;
    static {
        // The plane is constants2[0], which works out to 0, and x and y come from constants2[2]
        // and constants2[3].
        boatLocation = new WorldPoint(constants2[2], constants2[3], constants2[0]);
    }
    private final SquireFenneniaPlugin plugin;

    private static void initStrings() {
        actionStrings = new String[constants2[4]];
        actionStrings[constants2[0]] = decryptWithDigestKey("", "");
        actionStrings[constants2[1]] = decryptWithDigestKey("", "");

    }



    @Inject
    protected BoardBoatTask(Client client, SquireFenneniaConfig config, SquireFenneniaPlugin plugin) {
        super(client, config);
        this.plugin = plugin;
    }

    private static void initConstants2() {
        constants2 = new int[5];
        // Both XORs give 0x3D, so 0x3D & ~0x3D leaves 0.
        constants2[0] = ((0x9D ^ 0xA0) & ~(0xC ^ 0x31));
        constants2[1] = " ".length();
        constants2[2] = (-(~0x6D57 & 0x7DFF) & (~0x6500 & 0x7FF7));
        constants2[3] = (~0x3090 & 0x3EFE);
        constants2[4] = "  ".length();
    }
    private static boolean isNull(Object object) {
        return object == null;
    }


    @Override
    public boolean act() {
        // A stopped plugin makes act return false without walking or interacting.
        if (isNonZero(this.plugin.isStopped() ? 1 : 0)) {
            return false;
        }
        NPC boat = NPCs.getNearest(actionStrings[constants2[0]]);

        // Walk towards the boat until it is in view
        if (isNull(boat)) {
            Movement.walkTo(boatLocation);
            // constants2[1] is 1, so both acting branches report true.
            return constants2[1] != 0;
        }

        boat.interact(actionStrings[constants2[1]]);
        return constants2[1] != 0;

       
    }

    /**
     * Hashes the key's UTF-8 bytes and uses the digest as the secret key. It then inits the cipher
     * with mode constants2[4], which is 2 (Cipher.DECRYPT_MODE), and decrypts the Base64-decoded
     * data as UTF-8. Any exception prints a stack trace and yields null.
     */
    private static String decryptWithDigestKey(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants2[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }

}
