package gg.normetro.fennenia;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.ui.FenneniaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

import fennenia.tasks.PrayerTask;
import fennenia.tasks.SpecialAttackTask;
import fennenia.tasks.BoltSwapTask;
import fennenia.tasks.SafeSpotReturnTask;
import fennenia.tasks.DrinkAntifirePotionTask;
import fennenia.tasks.DrinkCombatPotionTask;
import fennenia.tasks.EatFoodTask;
import fennenia.tasks.PrayerPotionTask;
import fennenia.tasks.TickEatTask;
import fennenia.tasks.VenomTask;
import fennenia.tasks.AlchItemTask;
import fennenia.tasks.LootTask;
import fennenia.tasks.BoardBoatTask;
import fennenia.tasks.TraverseToRellekka;
import fennenia.tasks.FenneniaStepTask;
import fennenia.tasks.FenneniaTileOverlay;
import fennenia.tasks.ClaimDeathItemsTask;
import fennenia.tasks.TaskDispatcher;
import fennenia.tasks.TaskContext;
import fennenia.tasks.BankLoadoutTask;
import fennenia.tasks.EnterPortalTask;
import fennenia.tasks.WalkToBankTask;
import fennenia.tasks.HouseTask;
import fennenia.tasks.OpenBankTask;
import fennenia.tasks.TeleportToRellekaTask;
import fennenia.tasks.AttackFenneniaTask;
import fennenia.tasks.EnterFightTask;
import fennenia.tasks.FleeTask;
import fennenia.tasks.KillZombifiedSpawnTask;
import fennenia.tasks.PokeTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Fennenia",
        description = "Kills the big blue dragon",
        tags = {"fennenia", "prayer", "bones"},
        enabledByDefault = false
)
public class SquireFenneniaPlugin extends SquirePlugin {
    private int threshold;
    private static int[] constants;
    private static String[] messages;
    private boolean banking;
    private int killCount;
    private boolean stopped;
    private int lootValue;
    @Inject
    FenneniaTileOverlay overlay;
    @Inject
    private EventBus eventBus;
    @Inject
    TaskContext context;
    @Inject
    TaskDispatcher dispatcher;
    @Inject
    OverlayManager overlayManager;
    @Inject
    private FenneniaInfoBox infoBox;
    @Inject
    ClientToolbar clientToolbar;

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                SafeSpotReturnTask.class,
                KillZombifiedSpawnTask.class,
                FenneniaStepTask.class,
                PrayerTask.class,
                EnterFightTask.class,
                BoltSwapTask.class,
                TickEatTask.class,
                EatFoodTask.class,
                DrinkAntifirePotionTask.class,
                PrayerPotionTask.class,
                DrinkCombatPotionTask.class,
                VenomTask.class,
                SpecialAttackTask.class,
                AttackFenneniaTask.class,
                PokeTask.class,
                FleeTask.class,
                AlchItemTask.class,
                LootTask.class,
                ClaimDeathItemsTask.class,
                TraverseToRellekka.class,
                BoardBoatTask.class,
                WalkToBankTask.class,
                BankLoadoutTask.class,
                OpenBankTask.class,
                HouseTask.class,
                TeleportToRellekaTask.class,
                EnterPortalTask.class
        };
    }

    public SquireFenneniaPlugin() {
        this.threshold = constants[0];
        this.killCount = constants[0];
        this.stopped = (constants[0] != 0);
        this.lootValue = constants[0];
    }

    public int getKillCount() {
        return this.killCount;
    }

    public int getThreshold() {
        return this.threshold;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        if (toBoolean(event.getMessage().contains(SquireFenneniaPlugin.messages[constants[0]]) ? 1 : 0)) {
            ++this.killCount;
        }
        if (toBoolean(event.getMessage().contains(SquireFenneniaPlugin.messages[constants[2]]) ? 1 : 0)) {
            this.stopped = (constants[2] != 0);
            Log.info(SquireFenneniaPlugin.messages[constants[3]]);
            forceStop();
        }
    }

    public void setStopped(final boolean stopped) {
        this.stopped = stopped;
    }

    public int getLootValue() {
        return this.lootValue;
    }

    public void setBanking(final boolean banking) {
        this.banking = banking;
    }

    @Subscribe
    public void onNpcLootReceived(final NpcLootReceived event) {
        final int totalValue = event.getItems().stream().mapToInt(n -> Prices.getItemPrice(n.getId()) * n.getQuantity()).sum();
        this.lootValue += totalValue;
    }

    public FenneniaTileOverlay getOverlay() {
        return this.overlay;
    }

    protected void onStart() {
        this.reset();
        this.overlayManager.add(this.overlay);
        this.overlayManager.add(this.infoBox);
        this.context.reset();
        this.eventBus.register(this.dispatcher);
        this.eventBus.register(this.context);
        this.banking = (constants[2] != 0);
    }

    private void reset() {
        this.killCount = constants[0];
        this.banking = (constants[0] != 0);
        this.threshold = constants[0];
        this.stopped = (constants[0] != 0);
        this.lootValue = constants[0];
    }

    protected void onStop() {
        this.overlayManager.remove(this.overlay);
        this.overlayManager.remove(this.infoBox);
        this.eventBus.unregister(this.dispatcher);
        this.eventBus.unregister(this.context);
    }

    @Provides
    SquireFenneniaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireFenneniaConfig.class);
    }

    public boolean isBanking() {
        return this.banking;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    private static boolean toBoolean(final int n) {
        return n != 0;
    }

    // Index table: entry 0 is 0, entry 1 is 27, every other entry n holds n - 1.
    private static void initConstants() {
        (constants = new int[28])[0] = ((0x59 ^ 0x7d ^ (0x3b ^ 0x26)) & (0x69 ^ 0x63 ^ (0x8c ^ 0xbf) ^ -1));
        SquireFenneniaPlugin.constants[1] = 0x86 ^ 0x9d;
        SquireFenneniaPlugin.constants[2] = 1;
        SquireFenneniaPlugin.constants[3] = 2;
        SquireFenneniaPlugin.constants[4] = 3;
        SquireFenneniaPlugin.constants[5] = (0xee ^ 0xb1 ^ (0x57 ^ 0xc));
        SquireFenneniaPlugin.constants[6] = 0x65 ^ 0x60;
        SquireFenneniaPlugin.constants[7] = 0x66 ^ 0x60;
        SquireFenneniaPlugin.constants[8] = (0xc0 ^ 0xb9 ^ (0x7f ^ 1));
        SquireFenneniaPlugin.constants[9] = (0x25 ^ 0x43 ^ (5 ^ 0x6b));
        SquireFenneniaPlugin.constants[10] = 0x8a ^ 0x83;
        SquireFenneniaPlugin.constants[11] = (0x16 ^ 0x12 ^ (0x68 ^ 0x66));
        SquireFenneniaPlugin.constants[12] = (141 + 130 - 144 + 28 ^ 96 + 56 - 91 + 83);
        SquireFenneniaPlugin.constants[13] = 0x7a ^ 0x76;
        SquireFenneniaPlugin.constants[14] = 0x77 ^ 0x7a;
        SquireFenneniaPlugin.constants[15] = 0xbf ^ 0xb1;
        SquireFenneniaPlugin.constants[16] = (44 + 129 - 165 + 136 ^ 44 + 33 - 7 + 89);
        SquireFenneniaPlugin.constants[17] = 0x90 ^ 0x80;
        SquireFenneniaPlugin.constants[18] = 0x23 ^ 0x32;
        SquireFenneniaPlugin.constants[19] = (0xb ^ 3 ^ (0xbb ^ 0xa1));
        SquireFenneniaPlugin.constants[20] = (2 ^ 0x45 ^ (0x33 ^ 0x67));
        SquireFenneniaPlugin.constants[21] = (0x39 ^ 0x52 ^ 107 + 32 - 85 + 73);
        SquireFenneniaPlugin.constants[22] = (0x2f ^ 0x23 ^ (0xda ^ 0xc3));
        SquireFenneniaPlugin.constants[23] = (9 + 6 - -10 + 121 ^ 60 + 69 - 84 + 87);
        SquireFenneniaPlugin.constants[24] = (15 + 85 - -35 + 21 ^ 67 + 3 - -13 + 56);
        SquireFenneniaPlugin.constants[25] = 0x3d ^ 0x25;
        SquireFenneniaPlugin.constants[26] = 8 ^ 0x11;
        SquireFenneniaPlugin.constants[27] = 0x7a ^ 0x60;
    }

    private static void initMessages() {
        SquireFenneniaPlugin.messages = new String[constants[4]];
        SquireFenneniaPlugin.messages[constants[0]] = decodeXor("", "");
        SquireFenneniaPlugin.messages[constants[2]] = decryptDes("", "");
        SquireFenneniaPlugin.messages[constants[3]] = decodeXor("", "");
    }

    private static String decryptDes(final String encrypted, final String password) {
        try {
            final byte[] arr = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(arr, SquireFenneniaPlugin.constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(SquireFenneniaPlugin.constants[3], key);
            final byte[] arr2 = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(arr2), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data, then XORs each char with the key repeated.
    private static String decodeXor(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = SquireFenneniaPlugin.constants[0];
        for (final char c : data.toCharArray()) {
            sb.append((char) (c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    static {
        initConstants();
        initMessages();
    }
}
