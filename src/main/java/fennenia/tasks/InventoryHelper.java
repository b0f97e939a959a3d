/*
 * Picks an inventory item and interacts with it, and ranks inventory stacks by total value.
 * useItem first looks for an item offering a particular action, then accepts any item; both passes
 * go through findItemMatching, which prefers item 1751 and otherwise takes the cheapest tradable
 * stack by quantity times price. findLeastValuable applies the same value measure to items whose
 * names match secure settings. The action and message strings are produced at class load by three
 * decoders, after the int table they index into.
 */
package fennenia.tasks;

import com.google.gson.Gson;

import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

import org.jetbrains.annotations.Nullable;

@Singleton
public
class InventoryHelper {
	/**
	 * Three entries (intConstants[5]): index 0 is the message logged when no item is found, index
	 * 1 the action passed to interact, and index 2 the action used as the first-pass filter.
	 */
	private static String[] stringConstants;
	/**
	 * Changed only through setEnabled and read only through getEnabled.
	 */
	private boolean enabled;
	private final ConfigManager configManager;
	private static int[] intConstants;
	private static final Gson gson;
	
	static {
		// The string decoders read intConstants for the array size, indices and cipher settings,
		// so this order must hold.
		initIntConstants();
		initStringConstants();
		gson = new Gson();
	}
	
	private static boolean isNonZero(int value) {
		if (value != 0) {
			return true;
		}
		return false;
	}
	
	private static void initIntConstants() {
		intConstants = new int[7];
		// ~0 has every bit set, and masking off the sign bit leaves Integer.MAX_VALUE
		// (2147483647), the starting minimum in findLeastValuable.
		intConstants[0] = ~0 & 0x7FFFFFFF;
		intConstants[1] = " ".length();
		intConstants[2] = 0;
		intConstants[3] = 1751;
		intConstants[4] = "  ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = 8;
	}
	
	public boolean getEnabled() {
		return this.enabled;
	}
	
	// Base64-decodes the data, then XORs it with the repeating key
	private static String decryptBase64Xor(String combo, String xor) {
		combo = new String(Base64.getDecoder().decode(combo.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder returnValue = new StringBuilder();
		char[] chars = xor.toCharArray();
		// The key position wraps by modulo, so a short key repeats: 5 data chars with a 2-char key
		// use key chars 0, 1, 0, 1, 0.
		int keyIndex = intConstants[2];
		char[] dataChars = combo.toCharArray();
		int length = dataChars.length;
		for (int i = intConstants[2]; isLessThan(i, length); i++) {
			char cheese = dataChars[i];
			returnValue.append((char) (cheese ^ chars[keyIndex % chars.length]));
			"".length();
			keyIndex++;
		}
		return String.valueOf(returnValue);
	}
	
	private static String decryptDesWithDigest(String dataBase64, String keyPlaintext) {
		try {
			// Truncates the digest to 8 bytes (intConstants[6]) for a DES key and uses mode 2
			// (Cipher.DECRYPT_MODE); returns null after printing any exception.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyPlaintext.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[4], key);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(dataBase64.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
	
	private static boolean isNull(Object object) {
		if (object == null) {
			return true;
		}
		return false;
	}
	
	private static String decryptKeyed(String dataBase64, String keyPlaintext) {
		try {
			// Unlike the DES variant, the whole digest is used as the key bytes with no
			// truncation.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyPlaintext.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[4], key);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(dataBase64.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}
	
	private static boolean isLessThan(int first, int second) {
		if (first < second) {
			return true;
		}
		return false;
	}
	
	// Prefers the fixed item id; otherwise the cheapest tradable stack matching the predicate
	public Item findItemMatching(Predicate<Item> predicate) {
		// Item 1751 short-circuits everything: it is returned even when it fails the caller's
		// predicate or is not tradable.
		if (isNonZero(Inventory.contains(intConstants[3]) ? 1 : 0)) {
			return Inventory.getFirst(intConstants[3]);
		}
		// Cost is quantity times unit price: 10 items at 5 each (50) beat 1 item at 100. Returns
		// null when no stack passes both filters.
		return Inventory.getAll().stream().filter(predicate).filter(Item::isTradable).min(Comparator.comparingInt(item -> item.getQuantity() * Prices.getItemPrice(item.getId()))).orElse(null);
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void useItem() {
		// A matching item is needed only for the first pass; the fallback below accepts any
		// tradable item, still preferring 1751.
		Item item = this.findItemMatching(candidate -> candidate.hasAction(stringConstants[intConstants[4]]));
		if (isNull(item)) {
			item = this.findItemMatching(candidate -> true);
			if (isNull(item)) {
				// Nothing usable is present, so the message is logged and no interaction happens.
				Log.info(stringConstants[intConstants[2]]);
				return;
			}
		}
		// The action used here (index 1) is separate from the filter action (index 2), so the
		// chosen item may come from either pass.
		item.interact(stringConstants[intConstants[1]]);
	}
	
	
	@Inject
	public InventoryHelper(ConfigManager configManager) {
		this.configManager = configManager;
	}
	
	private static void initStringConstants() {
		// Size 3 from intConstants[5]; the indices 0, 1 and 2 used below must stay under it.
		stringConstants = new String[intConstants[5]];
		stringConstants[intConstants[2]] = decryptKeyed("", "");
		stringConstants[intConstants[1]] = decryptBase64Xor("", "");
		stringConstants[intConstants[4]] = decryptDesWithDigest("", "");
	}
	
	// Returns the lowest-valued inventory stack whose name matches an enabled setting
	@Nullable
	public static Item findLeastValuable(List<Setting> settings) {
		// Starting at Integer.MAX_VALUE lets the first matching stack win, as long as its value is
		// strictly below that.
		int totalValue = intConstants[0];
		Item item = null;
		for (Item inventoryItem : Inventory.getAll()) {
			for (Setting setting : settings) {
				// A setting matches only when its value equals the item name exactly and isSecure
				// is true.
				if (isNonZero(setting.getValue().equals(inventoryItem.getName()) ? 1 : 0) && isNonZero(setting.isSecure() ? 1 : 0)) {
					int itemValue = Prices.getItemPrice(inventoryItem.getId()) * inventoryItem.getQuantity();
					if (isLessThan(itemValue, totalValue)) {
						item = inventoryItem;
						totalValue = itemValue;
						"".length();
					}
					// Stops at the first matching setting, so each item is priced at most once
					// even if several settings name it.
					break;
				}
			}
		}
		// Null when the settings list is empty or no inventory item matches.
		return item;
	}
}
