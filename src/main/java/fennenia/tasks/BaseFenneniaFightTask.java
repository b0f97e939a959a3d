package fennenia.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.ItemComposition;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

public abstract class BaseFenneniaFightTask extends Task {
    private static int[] constantInts;
    private static String[] stringConstants;
    private static final int requiredRegion;

    @Inject
    protected InventoryHelper inventoryHelper;
    @Inject
    protected TaskDispatcher dispatcher;
    @Inject
    protected SquireFenneniaPlugin plugin;

    protected final Client client;
    protected final SquireFenneniaConfig config;
    protected final TaskContext context;

    public abstract boolean act();

    @Inject
    protected BaseFenneniaFightTask(Client client, TaskContext context, SquireFenneniaConfig config) {
        this.client = client;
        this.config = config;
        this.context = context;
    }

    public boolean run() {
        if (isZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return constantInts[0] != 0;
        }

        // Only act while one of the loaded map regions is the expected region
        int regionFound = constantInts[0];
        int[] regions = this.client.getMapRegions();
        int regionCount = regions.length;
        int index = constantInts[0];

        while (lessThan(index, regionCount)) {
            int region = regions[index];
            if (!isEqual(region, requiredRegion)) {
                ++index;
                "".length();
                if ((0xC5 ^ 0xC1) > (0x20 ^ 0x24)) {
                    return ((0x74 ^ 0x54) & ~(0xFB ^ 0xA3) & 1) != 0;
                }
                continue;
            }

            regionFound = constantInts[2];
            "".length();
            if (" ".length() == "   ".length()) {
                return ((0xFA ^ 0xBE ^ (0x7E ^ 0x48) & ~(0xAC ^ 0xA3)) & (0xBB ^ 0x8A ^ (0xF7 ^ 0xA4) ^ -" ".length()) & 1) != 0;
            }
            break;
        }

        int result;
        if (isNonZero(regionFound) && isNonZero(this.act() ? 1 : 0)) {
            result = constantInts[2];
            "".length();
            if (" ".length() != " ".length()) {
                return ((0x70 ^ 0x92 ^ (0x61 ^ 0x38)) & (0xF3 ^ 0xAC ^ (0xBF ^ 0x82) ^ -" ".length()) & 1) != 0;
            }
        } else {
            result = constantInts[0];
        }

        return (result & 1) != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initIntConstants() {
        constantInts = new int[5];
        constantInts[0] = ((0xF ^ 0x78 ^ (0xB6 ^ 0x94)) & (56 + 22 - 20 + 159 ^ 4 + 65 - -14 + 57 ^ -" ".length()));
        constantInts[1] = (-(~0x426E & 0x5EEF) & (~0x0 & 0x3FBF));
        constantInts[2] = " ".length();
        constantInts[3] = "  ".length();
        constantInts[4] = (0x8B ^ 0x83);
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static void initStringConstants() {
        stringConstants = new String[constantInts[3]];
        stringConstants[constantInts[0]] = decryptDes("+VqHLqtomog=", "winyY");
        stringConstants[constantInts[2]] = decryptBlowfish("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constantInts[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constantInts[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constantInts[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    protected boolean hasEnoughItems() {
        int itemCount = Inventory.getCount(item -> item.hasAction(stringConstants[constantInts[2]])) + TileItems.getAll(this::hasTakeAction).size();
        return lessThan(itemCount, this.config.multiple()) ? constantInts[0] != 0 : constantInts[2] != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    public boolean hasTakeAction(TileItem item) {
        ItemComposition composition = this.client.getItemComposition(item.getId());
        if (isNull(composition)) {
            return constantInts[0] != 0;
        }

        boolean result;
        if (!isNull(composition.getInventoryActions())) {
            String[] actions = composition.getInventoryActions();
            int length = actions.length;
            int index = constantInts[0];

            while (true) {
                if (!lessThan(index, length)) {
                    result = constantInts[0] != 0;
                    break;
                }

                String action = actions[index];
                if (isNonZero(stringConstants[constantInts[0]].equals(action) ? 1 : 0)) {
                    result = constantInts[2] != 0;
                    break;
                }

                ++index;
                "".length();
                if (((0xD9 ^ 0x9A) & ~(0x44 ^ 0x7)) == "   ".length()) {
                    return ((0x46 ^ 0x15) & ~(0xB1 ^ 0xA4)) != 0;
                }
            }
        } else {
            result = constantInts[0] != 0;
        }

        return result;
    }

    static {
        initIntConstants();
        initStringConstants();
        requiredRegion = constantInts[1];
    }
}
