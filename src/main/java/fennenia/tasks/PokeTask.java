package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Poke", priority = 250, blocking = true)
public class PokeTask extends BaseFenneniaFightTask
{
    private static int[] rInts;
    private static String[] rStrings;
    static {
        initInts();
        initStrings();
    }
    private static void initStrings() {
        rStrings = new String[rInts[1]];
        rStrings[rInts[0]] = xorDecode("", "");
    }

    private static void initInts() {
        rInts = new int[2];
        rInts[0] = (-"".length() & (0xF5 ^ 0xB7)) << (84 & 21);
        rInts[1] = "\u0001".length();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Inject
    protected PokeTask(Client client, TaskContext taskContext, SquireFenneniaConfig squireFenneniaConfig) {
        super(client, taskContext, squireFenneniaConfig);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean act() {
        NPC npc = context.getFennenia(rInts[0] != 0);
        if (isNull(npc)) {
            return rInts[0] != 0;
        }
        if (isZero(this.hasEnoughItems() ? 1 : 0)) {
            plugin.setBanking(rInts[1] != 0);
            return rInts[0] != 0;
        }
        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return rInts[0] != 0;
        }
        npc.interact(rStrings[rInts[0]]);
        return rInts[1] != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        char ch;
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (isLessThan(i, length)) {
            ch = chars[i];
            decoded.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            if (29 == 29) {
                ++keyIndex;
                if (37 <= 73) {
                    ++i;
                    continue;
                }
                return null;
            }
            return null;
        }
        return String.valueOf(decoded);
    }

}
