package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Flee", priority = 108, register = true)
public class FleeTask extends BaseFenneniaFightTask {

    // Numeric constants and decrypted strings, filled once when the class loads
    private static int[] constants;
    private static String[] strings;

    public static final int TICK_LIMIT;
    public static final int HITPOINTS_LIMIT;

    private int lastHitTick;

    static {
        initConstants();
        initStrings();
        TICK_LIMIT = constants[5];
        HITPOINTS_LIMIT = constants[7];
    }


    @Subscribe
    public void onHitsplatApplied(HitsplatApplied event)
    {
        if (event.getActor() == Players.getLocal())
        {
            lastHitTick = client.getTickCount();
        }
    }

    @Inject
    protected FleeTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        super(client, context, config);
    }

    private boolean wasHitRecently() {
        return isLessOrEqual(client.getTickCount() - lastHitTick, constants[8]);
    }

    private boolean hasEnoughFood() {
        if (isGreaterThan(Combat.getCurrentHealth(), config.eatAtHP())) {
            return true;
        }

        return isPositive(Inventory.getCount(constants[0] != 0, item -> item.hasAction(strings[constants[10]])));
    }

    private boolean hasEnoughPrayer() {
        if (isGreaterThan(client.getBoostedSkillLevel(Skill.PRAYER), constants[6])) {
            return true;
        }

        return Inventory.contains(item -> item.getName().startsWith(strings[constants[9]]));
    }

    private boolean canSurviveVenom() {
        int threshold = constants[7] + (isTrue(Combat.isVenomed() ? 1 : 0) ? constants[6] : constants[1]);

        String antivenomName = strings[constants[8]];

        int n = constants[0];
        if(!(!isZero(hasEnoughFood() ? 1 : 0) || !isTrue(Combat.isVenomed() ? 1 : 0)
                || !isLessOrEqual(Combat.getCurrentHealth(), threshold)
                || isTrue(Inventory.contains(item -> item.getName().startsWith(antivenomName)) ? 1 : 0))) {
            n = constants[1];
        }
        return isTrue(n & constants[0]);
    }


    private boolean shouldFlee() {

        int threshold = constants[7] + (isTrue(Combat.isVenomed()? 1 : 0) ? constants[6] : constants[1]);
        int hpLow = isLessOrEqual(client.getBoostedSkillLevel(Skill.HITPOINTS),
                        threshold)? constants[0] : constants[1];
        int noRecentHit = isGreaterThan(client.getTickCount() - context.getLastActionTick(),
                constants[5])? constants[0] : constants[1];

        return isTrue(hpLow & constants[0]) && isZero(noRecentHit) && isTrue(wasHitRecently()? 1 : 0);
    }

    @Override
    public boolean act() {
        int shouldFlee = constants[1];

        if (isZero(hasEnoughFood() ? 1 : 0)) {
            Log.info(strings[constants[0]]);
            shouldFlee = constants[0];
        }

        if (isZero(hasEnoughPrayer() ? 1 : 0)) {
            Log.info(strings[constants[3]]);
            shouldFlee = constants[0];
        }

        if (isZero(canSurviveVenom() ? 1 : 0)) {
            Log.info(strings[constants[4]]);
            shouldFlee = constants[0];
        }

        if (isTrue(shouldFlee() ? 1 : 0)) {
            Log.info(strings[constants[5]]);
            shouldFlee = constants[0];
        }

        if (isZero(shouldFlee)) {
            return constants[1] != 0;
        }

        escapeViaHouse();
        plugin.setBanking(constants[0] != 0);
        return constants[0] != 0;
    }

    private static void escapeViaHouse() {
        if (isTrue(TeleportLoader.canEnterHouse() ? 1 : 0)) {
            TeleportLoader.enterHouse();
        } else {
            int[] itemIds = new int[constants[0]];
            itemIds[constants[1]] = constants[2];
            if (isTrue(Inventory.contains(itemIds) ? 1 : 0)) {
                Inventory.getFirst(itemIds).interact(strings[constants[1]]);
            }
        }
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 13132;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 10;
        constants[7] = 32;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[11]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[3]] = decryptCipher("", "");
        strings[constants[4]] = decryptCipher("", "");
        strings[constants[5]] = decryptCipher("", "");
        strings[constants[8]] = decodeXor("", "");
        strings[constants[9]] = decodeXor("", "");
        strings[constants[10]] = decodeXor("", "");
    }

    private static String decryptDes(String inputData, String key) {
        SecretKeySpec secretKeySpec;
        Cipher cipher;
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]);
            secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKeySpec);
            String inputDataDecrypted = new String(cipher.doFinal(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return inputDataDecrypted;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String inputData, String key) {
        inputData = new String(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder inputStringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = constants[1];
        for (char letter : inputData.toCharArray()) {inputStringBuilder.append((char)(letter ^ keyChars[j % keyChars.length]));
            ++j;
        }
        return String.valueOf(inputStringBuilder);
    }

    private static String decryptCipher(String inputData, String key) {
        SecretKeySpec secretKeySpec;
        Cipher cipher;
        try {
            secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            String inputDataDecrypted = new String(cipher.doFinal(Base64.getDecoder().decode(inputData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return inputDataDecrypted;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }


    private static boolean isTrue(int value) {
        return value != 0;
    }


    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }
}
