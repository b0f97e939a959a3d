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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name = "Entering fight",
		priority = 100,
		blocking = true
)
public class EnterFightTask extends FenneniaTaskBase
{
	private static final WorldPoint walkTarget;
	private final Client client;
	public static final WorldPoint objectSearchPoint;
	public static final WorldArea arenaArea;
	private static int[] intArray;
	private static String[] stringArray;


	@Inject
	protected EnterFightTask(Client client, SquireFenneniaConfig config)
	{
		super(client, config);
		this.client = client;
	}

	@Override
	public boolean act()
	{
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return intArray[0] != 0;
		}
		{
			TileObject tileObject = TileObjects.getNearest(objectSearchPoint, object -> {
				return object.hasAction(stringArray[1]);
			});
			if (isNull(tileObject))
			{
				Movement.walkTo(walkTarget);
				return intArray[0] != 0;
			}
			tileObject.interact(stringArray[0]);
			return intArray[1] != 0;
		}
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	static
	{
		initIntTable();
		initStringTable();
		arenaArea = new WorldPoint(intArray[2], intArray[3], intArray[0]).toWorldArea();
		objectSearchPoint = new WorldPoint(intArray[4], intArray[5], intArray[0]);
		walkTarget = new WorldPoint(intArray[6], intArray[7], intArray[0]);
	}

	private static boolean lessThan(int n, int n2)
	{
		return n < n2;
	}

	private static void initIntTable()
	{
		intArray = new int[10];
		intArray[0] = (0x59 ^ 0x64) & ~(0x7d ^ 0x40);
		intArray[1] = " ".length();
		intArray[2] = -(~0x4154 & 0x575f) & (~0x4000 & 0x5eef);
		intArray[3] = ~0x202d & 0x2fef;
		intArray[4] = -(~0x84c & 0x7f6d) & (~0 & 0x7ffd);
		intArray[5] = -(~0x3a2c & 0x7a2d) & (~0x1024 & 0x5fff);
		intArray[6] = ~0x620e & 0x6aee;
		intArray[7] = ~0x26 & 0xff7;
		intArray[8] = "  ".length();
		intArray[9] = 0x6F ^ 0x67;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static String decryptXorBase64(String encoded, String key) {
		// Base64 decode the encoded string
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			decrypted.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decrypted);
	}

	private static void initStringTable()
	{
		stringArray = new String[intArray[8]];
		stringArray[intArray[0]] = decryptDes("", "");
		stringArray[intArray[1]] = decryptXorBase64("", "");
	}

	private static String decryptDes(String ciphertext, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), intArray[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intArray[8], secretKey);
      return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
