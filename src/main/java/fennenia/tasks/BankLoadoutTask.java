/*
 * A blocking bank task (priority 80) that acts only once the shared bank readiness check in
 * isReady passes. If the loadout no longer needs banking it closes the bank; otherwise it
 * withdraws the loadout through BankLoadouts and logs a message when that fails. validate reports
 * true only after a successful withdrawal. Both static tables are built at class load, and the int
 * table must exist first because it supplies the string table's size and index.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
		name = "Using Bankloadout",
		priority = 80,
		blocking = true
)
public class BankLoadoutTask extends AbstractBankTask {
	/**
	 * One entry (size intConstants[2] = 1), filled at class load; index 0 holds the message logged
	 * when withdrawal fails.
	 */
	private static String[] stringConstants;
	/**
	 * Holds indices, return flags and cipher settings: 0 and 1 act as false and true, 8 is the key
	 * length and 2 is the cipher mode.
	 */
	private static int[] intConstants;
	
	static {
		// initStringConstants reads intConstants for its array size, index and key length, so
		// swapping these calls would throw a NullPointerException during class load.
		initIntConstants();
		initStringConstants();
	}
	
	private static void initStringConstants() {
		stringConstants = new String[intConstants[2]];
		stringConstants[intConstants[0]] = decryptDes("", "");
	}
	
	private static boolean isZero(int value) {
		if (value == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Hashes the key text, keeps the first 8 bytes as a DES key and runs the cipher in mode 2
	 * (Cipher.DECRYPT_MODE) over the Base64-decoded input; any exception is printed and null
	 * returned.
	 */
	private static String decryptDes(String dataBase64, String keyPlaintext) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyPlaintext.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[4], key);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(dataBase64.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
	
	@Inject
	protected BankLoadoutTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client) {
		super(plugin, config, client);
	}
	
	@Override
	public boolean validate() {
		// intConstants[0] is 0, so each early exit returns false.
		if (isZero(isReady() ? 1 : 0)) {return intConstants[0] != 0;}
		if (isZero(this.getLoadout().needsToBank() ? 1 : 0)) {
			Bank.close();
			return intConstants[0] != 0;
		}
		// The value 5 from intConstants[1] is passed as the second argument.
		boolean status = BankLoadouts.withdrawWithRetries(this.getLoadout(), intConstants[1]);
		if (isZero(status ? 1 : 0)) {
			Log.info(stringConstants[intConstants[0]]);
			return intConstants[0] != 0;
		}
		// intConstants[2] is 1, so only this path returns true.
		return intConstants[2] != 0;
	}
	
	private static void initIntConstants() {
		intConstants = new int[5];
		intConstants[0] = 0;
		intConstants[1] = 5;
		intConstants[2] = " ".length();
		intConstants[3] = 8;
		intConstants[4] = "  ".length();
	}
}
