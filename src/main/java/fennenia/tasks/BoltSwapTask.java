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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Swapping bolts", priority = 50)
public class BoltSwapTask extends BaseFenneniaFightTask
{
	protected @Inject BoltSwapTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
	{
		super(client, taskContext, config);
	}

	private static final int threshold = 35;
	@Override
	public boolean act()
	{
		NPC fennenia = context.getFennenia(true);
		if (fennenia == null)
		{
			return false;
		}

		int healthScale = fennenia.getHealthScale();
		double healthPercent = (double) fennenia.getHealthRatio() / healthScale * 100.0;

		boolean aboveThreshold = healthPercent > threshold;

		Item item;
		if (aboveThreshold)
		{
			item = Inventory.getFirst(k -> k.getName().contains(stringConstants3[4]) && k.getName().toLowerCase().contains(stringConstants3[5]));
		}
		else
		{
			item = Inventory.getFirst(k -> k.getName().contains(stringConstants3[2]) && k.getName().toLowerCase().contains(stringConstants3[3]));
		}

		if (item == null)
		{
			return false;
		}

		if (!item.hasAction(stringConstants3[0]))
		{
			return false;
		}

		item.interact(stringConstants3[1]);
		return true;
	}

	private static String[] stringConstants3;
	private static void initStringConstants3()
	{
		stringConstants3 = new String[6];
		stringConstants3[0] = decryptXor("NgcVBB0=", "anphy");
		stringConstants3[1] = decryptBlowfish3("Rg5Z+bKO2Zo=", "hqwmX");
		stringConstants3[2] = decryptBlowfish3("td55mRr4Pa0=", "TSONM");
		stringConstants3[3] = decryptBlowfish3("0+bGSVKAlWQ=", "KPzlT");
		stringConstants3[4] = decryptDes2("QTkNgu3WPeY=", "LyOtw");
		stringConstants3[5] = decryptDes2("0r2hWmCFzaY=", "YmfMP");
	}
	// Decodes a string constant by XOR with a repeating key
	private static String decryptXor(String in, String key) {
		in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder out = new StringBuilder();
		char[] keyArray = key.toCharArray();
		int keyInt = 0 - 0 + 0;
		char[] chars = in.toCharArray();
		int length = chars.length;

		for (int index = 0 * 2 - 0 * 2 + 0; index < length; ++index) {
			char c = chars[index];
			out.append((char)(c ^ keyArray[keyInt % keyArray.length]));
			++keyInt;
		}

		return String.valueOf(out);
	}
	// Decrypts an encoded string constant
	private static String decryptDes2(String in, String key) {
		try {
			byte[] digest = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8);
			SecretKeySpec keySpec = new SecretKeySpec(digest, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] decoded = Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// Decrypts an encoded string constant
	private static String decryptBlowfish3(String in, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			byte[] decoded = Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static {
		initStringConstants3();
	}
}
