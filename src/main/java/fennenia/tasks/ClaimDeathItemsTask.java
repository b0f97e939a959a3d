/*
 * Drives one step of reclaiming items after a death each time run is called, and acts only while
 * the plugin is flagged stopped; a chat message containing a stored phrase sets that flag. Each
 * call checks, in order, a bank PIN prompt, dialogs, a full inventory, whether the item container
 * widget is open, and then the claim button, and returns after the first action it takes. A full
 * inventory is eased by equipping the configured loadout's gear or by topping up the rune pouch.
 * Clearing the stopped flag hands control back once nothing is left to claim.
 */
package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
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

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.RunePouch;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
		name = "Claiming death items",
		priority = 125,
		blocking = true,
		register = true
)
public class ClaimDeathItemsTask extends Task {
	
	/**
	 * Filled once by initStrings, and always indexed through the constants table, e.g.
	 * strings[constants[4]] reads slot 3.
	 */
	private static String[] strings;

	
	private static final int UNUSED_CONSTANT;
	
	/**
	 * Set to 6 (constants[7]) in the static block.
	 */
	private static final int CLAIM_BUTTON_CHILD;
	
	/**
	 * Set to 602 (constants[3]) and shared by the container and button lookups.
	 */
	private static final int INTERFACE_GROUP;
	
	/**
	 * Set to 3 (constants[4]).
	 */
	private static final int ITEM_CONTAINER_CHILD;
	
	/**
	 * Index and id table, which must be built before strings because initStrings sizes and indexes
	 * its array from it.
	 */
	private static int[] constants;
	
	private final SquireFenneniaPlugin plugin;
	
	
	private final SquireFenneniaConfig config;
	
	static {
		// Order matters because initStrings and the field assignments below read constants, which
		// would still be null if this ran later.
		initConstants();
		initStrings();
		CLAIM_BUTTON_CHILD = constants[7];
		INTERFACE_GROUP = constants[3];
		UNUSED_CONSTANT = constants[20];
		ITEM_CONTAINER_CHILD = constants[4];
	}
	
	@Override
	public boolean run()  {
		// While the plugin is running the task does nothing and returns false; it only works after
		// the stopped flag is set.
		if(isFalse(plugin.isStopped() ? 1 : 0)) {
			return constants[0] != 0;
		}
		if (isTrue(Bank.isPinWindowOpen() ? 1 : 0)) {
			Log.info(strings[constants[0]]);
			return constants[1] != 0;
		}
		if(isTrue(Dialog.canContinue() ? 1 : 0)) {
			// A dialog that can be continued clears the stopped flag, which ends the task's work
			// here.
			plugin.setStopped(constants[0] != 0);
			return constants[0] != 0;
		}
		if(isTrue(Dialog.isViewingOptions() ? 1 : 0)) {
			// Picks dialog option 2 (constants[2]).
			Dialog.chooseOption(constants[2]);
			return constants[1] != 0;
		}
		if(isTrue(Inventory.isFull() ? 1 : 0)) {
			// These are the ids of the equipment setup from the loadout selected in config, and if
			// they are carried they are equipped to free inventory space.
			int[] deathItems = config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup().getIds();
			if(isTrue(Inventory.contains(deathItems) ? 1 : 0)) {
				Log.info(strings[constants[1]]);
				Gear.swapTo(deathItems);
			} else {
				Log.info(strings[constants[2]]);
				// Otherwise space is freed by moving runes into the pouch, at most one item per
				// call.
				fillRunePouch();
			}
			return constants[1] != 0;
		}
		Widget container = Widgets.get(INTERFACE_GROUP, ITEM_CONTAINER_CHILD);
		if(isFalse(Widgets.isVisible(container) ? 1 : 0)) {
			Log.info(strings[constants[4]]);
			// Finds the nearest NPC with both the stored action and the stored name; if none is
			// nearby the method returns false and the next call retries.
			NPC altar = NPCs.getNearest(x -> x.hasAction(strings[constants[18]])
					&& x.getName().equals(strings[constants[19]]));
			if(isNull(altar)) {
				return constants[0] != 0;
			}
			altar.interact(strings[constants[5]]);
			return constants[1] != 0;
		}
		Widget[] children = container.getChildren();
		// Proceeds only when the container has at least one child and at least one child is
		// visible; an empty or fully hidden container means nothing is left and is handled below.
		if(!isNull(children) && isTrue(children.length) && !isTrue(noWidgetVisible(children) ? 1 : 0)) {
			Widget button = Widgets.get(INTERFACE_GROUP, CLAIM_BUTTON_CHILD);
			if(isTrue(Widgets.isVisible(button) ? 1 : 0) && button.hasAction(strings[constants[7]])) {
				Log.info(strings[constants[8]]);
				button.interact(strings[constants[9]]);
				return constants[1] != 0;
			}
			// The second button state is checked after the first, so the first action wins when
			// both exist.
			if(isTrue(Widgets.isVisible(button) ? 1 : 0) && button.hasAction(strings[constants[10]])) {
				Log.info(strings[constants[11]]);
				button.interact(strings[constants[12]]);
				return constants[1] != 0;
			}
			// Items are visible but the button shows no known action, so it returns false and
			// tries again on the next call.
			return constants[0] != 0;
		}
		Log.info(strings[constants[6]]);
		// Everything is claimed, so the stopped flag is cleared.
		plugin.setStopped(constants[0] != 0);
		return constants[1] != 0;
	}
	
	private static boolean isTrue(int value) {
		return value != 0;
	}
	
	private static boolean isFalse(int value) {
		return value == 0;
	}
	
	private static boolean isNull(Object value) {
		return value == null;
	}
	
	// Returns true only when none of the given widgets is visible
	private boolean noWidgetVisible(Widget[] widgets){
		for(Widget w : widgets){
			if(isTrue(Widgets.isVisible(w) ? 1 : 0)){
				return constants[0] != 0;
			}
		}
		
		return constants[1] != 0;
	}
	
	private static void initStrings() {
		// Holds 19 entries (constants[21]), and slot i is set through constants[i+1] for i of 3 or
		// more, because constants[3] holds a widget id rather than an index.
		strings = new String[constants[21]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = decryptCipher("", "");
		strings[constants[2]] = decryptCipher("", "");
		strings[constants[4]] = decryptCipher("", "");
		strings[constants[5]] = decryptXor("", "");
		strings[constants[6]] = decryptDes("", "");
		strings[constants[7]] = decryptCipher("", "");
		strings[constants[8]] = decryptCipher("", "");
		strings[constants[9]] = decryptDes("", "");
		strings[constants[10]] = decryptCipher("", "");
		strings[constants[11]] = decryptXor("", "");
		strings[constants[12]] = decryptDes("", "");
		strings[constants[13]] = decryptXor("", "");
		strings[constants[14]] = decryptDes("", "");
		strings[constants[15]] = decryptCipher("", "");
		strings[constants[16]] = decryptCipher("", "");
		strings[constants[17]] = decryptCipher("", "");
		strings[constants[18]] = decryptXor("", "");
		strings[constants[19]] = decryptXor("", "");
	}
	
	private static boolean isLess(int value, int limit) {
		return value < limit;
	}
	
	// Lookup table for the indices and ids used throughout this task
	private static void initConstants() {
		// Entries 0 to 2 map to themselves and entries 4 to 19 hold one less than their position,
		// e.g. constants[19] is 18; entries 3, 20 and 21 are ids or sizes, not indices.
		constants = new int[22];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 602;
		constants[4] = 3;
		constants[5] = 4;
		constants[6] = 5;
		constants[7] = 6;
		constants[8] = 7;
		constants[9] = 8;
		constants[10] = 9;
		constants[11] = 10;
		constants[12] = 11;
		constants[13] = 12;
		constants[14] = 13;
		constants[15] = 14;
		constants[16] = 15;
		constants[17] = 16;
		constants[18] = 17;
		constants[19] = 18;
		constants[20] = 46078;
		constants[21] = 19;
	}
	
	@Inject
	public ClaimDeathItemsTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config) {
		this.plugin = plugin;
		this.config = config;
	}
	
	private void fillRunePouch() {
		if(isFalse(RunePouch.hasPouch() ? 1 : 0)) {
			return;
		}
		// Skips unless the player carries an item whose lower-cased name ends with the stored
		// suffix.
		if(isFalse(Inventory.contains(x -> x.getName().toLowerCase().endsWith(strings[constants[17]])) ? 1 : 0)) {
			return;
		}
		Item pouch = Inventory.getFirst(x -> x.getName().toLowerCase().contains(strings[constants[16]]));
		int limit;
		// Checks 4 slots (constants[5]) if the stored item is carried, and 3 (constants[4])
		// otherwise.
		if(isTrue(Inventory.contains(strings[constants[13]]) ? 1 : 0)) {
			limit = constants[5];
		}
		else {
			limit = constants[4];
		}
		for(int i = constants[0]; isLess(i, limit); i++) {
			// Slots that already hold runes are skipped, and the first empty slot within the limit
			// triggers one use before the method returns.
			if(isPositive(RunePouch.RuneSlot.values()[i].getQuantity())) {
				continue;
			}
			Item rune = Inventory.getFirst(x -> x.getName().toLowerCase().endsWith(strings[constants[15]]));
			if(isNull(rune)) {
				return;
			}
			rune.useOn(pouch);
			return;
		}
	}
	
	private static String decryptXor(String encoded, String key) {
		// The Base64 text is decoded to UTF-8 first, and each character is XOR-ed with the key
		// character at its position modulo the key length, e.g. with a 3-character key the fourth
		// character uses key index 0.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char current;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for(int i = constants[0]; isLess(i, length); i++) {
			current = chars[i];
			builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
	
	private static boolean isPositive(int value) {
		return value > 0;
	}
	
	private static String decryptCipher(String encrypted, String key) {
		byte[] decrypted;
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// Mode 2 is Cipher.DECRYPT_MODE, and the key is the message digest of the key text;
			// any failure prints the trace and yields null.
			cipher.init(constants[2], keySpec);
			decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return new String(decrypted, StandardCharsets.UTF_8);
	}
	
	private static String decryptDes(String encrypted, String key) {
		try {
			// DES takes an 8-byte key, so the digest is cut to its first 8 bytes (constants[9]).
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Subscribe
	public void onChatMessage(ChatMessage event) {
		// Setting the stopped flag here is what lets run start acting on its next call.
		if(isTrue(event.getMessage().contains(strings[constants[14]]) ? 1 : 0)) {
			plugin.setStopped(constants[1] != 0);
		}
	}
	
}
