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
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Attack",
        priority = 10,
        register = true
)
public class AttackFenneniaTask extends BaseFenneniaFightTask {
    private static int[] intConstants;
    private static String[] stringConstants;
    private static final String targetName;
    private static final int searchLimit;
    private static final int retryLimit;

    @Override
    public boolean act() {
        NPC fennenia = this.context.getFennenia(intConstants[0] != 0);
        if (isNull(fennenia)) {
            return intConstants[1] != 0;
        }

        NPC zombifiedSpawn = NPCs.getNearest(stringConstants[intConstants[1]]);
        if (isNotNull(zombifiedSpawn) && isZero(zombifiedSpawn.isDead() ? 1 : 0)) {
            if (isNonZero(Inventory.contains(intConstants[2]) ? 1 : 0)) {
                Inventory.getFirst(intConstants[2]).interact(stringConstants[intConstants[0]]);
            }

            Magic.cast(SpellBook.Standard.CRUMBLE_UNDEAD, zombifiedSpawn);
            return intConstants[1] != 0;
        } else {
            if (isNonZero(this.context.isInSpecialPhase() ? 1 : 0)) {
                return intConstants[1] != 0;
            }

            if (isZero(Combat.isSpecEnabled() ? 1 : 0)) {
                Gear.swapTo(this.context.getGearSetup().getIds());
                "".length();
            }

            fennenia.interact(stringConstants[intConstants[3]]);
            return intConstants[1] != 0;
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Inject
    protected AttackFenneniaTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = " ".length();
        intConstants[1] = ((0x58 ^ 0x2 ^ (0x4E ^ 0x14)) & (0x2E ^ 0x56 ^ (0x52 ^ 0x70) ^ -" ".length()));
        intConstants[2] = -(~0x90C & 0x2B3D) & (~0x4D05 & 0x7F7F);
        intConstants[3] = "  ".length();
        intConstants[4] = (~0xBC & 0x7DBC);
        intConstants[5] = "   ".length();
        intConstants[6] = (-(~0x650 & 0x26F6) & (~0x0 & 0x3FBD));
        intConstants[7] = (0xD ^ 0x75 ^ (0xFE ^ 0x82));
        intConstants[8] = (0xB4 ^ 0xBC);
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[7]];
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[0]] = decryptXor("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[1];

        while (lessThan(index, length)) {
            char current = chars[index];
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if ("  ".length() <= 0) {
                return null;
            }
        }

        return String.valueOf(builder);
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static {
        initIntConstants();
        initStringConstants();
        searchLimit = intConstants[4];
        targetName = stringConstants[intConstants[5]];
        retryLimit = intConstants[6];
    }
}
