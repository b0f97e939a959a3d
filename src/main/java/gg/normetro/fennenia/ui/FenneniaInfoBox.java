package gg.normetro.fennenia.ui;

import com.google.inject.Inject;

import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.runelite.client.util.QuantityFormatter;
import net.unethicalite.api.commons.Time;
import net.unethicalite.client.Static;

import fennenia.tasks.TaskDispatcher;
import fennenia.tasks.TaskContext;

public class FenneniaInfoBox extends OverlayPanel
{
	private final SquireFenneniaPlugin plugin;
	private final TaskDispatcher dispatcher;
	private final TaskContext context;
	private SquireFenneniaConfig config;

	@Inject
	public FenneniaInfoBox(
			final SquireFenneniaPlugin plugin,
			final TaskDispatcher dispatcher,
			final TaskContext context,
			final SquireFenneniaConfig config
	)
	{
		this.plugin = plugin;
		this.dispatcher = dispatcher;
		this.context = context;
		this.config = config;
		setPosition(OverlayPosition.TOP_LEFT);
	}

	// Extrapolates a count to an hourly rate from the time elapsed since the plugin started
	public int perHour(int obtained)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (isZero(duration.isZero() ? 1 : 0))
		{
			return (int) ((double) obtained * Duration.ofHours(intConstants[3]).toMillis() / duration.toMillis());
		}
		return intConstants[2];
	}

	private static boolean isZero(int p0) {
		return p0 == 0;
	}

@Override
	public Dimension render(Graphics2D graphics)
	{
		if (isNonZero(plugin.isPaintDisabled() ? 1 : 0))
		{
			return null;
		}

		panelComponent.setBorder(new Rectangle(
				intConstants[0],
				intConstants[0],
				intConstants[0],
				intConstants[0]
		));
		panelComponent.setPreferredSize(new Dimension(intConstants[1], intConstants[2]));

		final String title = strings[intConstants[2]];

		String label;
		String value;
		Duration duration;
		NPC target;
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(title)
				.build());

		panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[3]])
				.right(strings[intConstants[4]])
				.build());

		duration = Duration.between(plugin.getStarted(), Instant.now());
		label = strings[intConstants[5]];
		value = Time.format(duration);
		panelComponent.getChildren().add(LineComponent.builder().left(label).right(value).build());

		label = strings[intConstants[6]];
		value = plugin.getManager().getCurrentTask();
		panelComponent.getChildren().add(LineComponent.builder().left(label).right(value).build());

		label = strings[intConstants[7]];
		value = String.format(
				strings[intConstants[8]],
				plugin.getKillCount(),
				perHour(plugin.getKillCount()));

		panelComponent.getChildren().add(LineComponent.builder().left(label).right(value).build());

		label = strings[intConstants[9]];
		value = String.format(
				strings[intConstants[10]],
				QuantityFormatter.quantityToRSDecimalStack(plugin.getLootValue()),
				QuantityFormatter.quantityToRSDecimalStack(perHour(plugin.getLootValue())));
		panelComponent.getChildren().add(LineComponent.builder().left(label).right(value).build());

		label = strings[intConstants[11]];
		value = String.format(
				strings[intConstants[0]],
				plugin.getThreshold());
		panelComponent.getChildren().add(LineComponent.builder().left(label).right(value).build());

		value = String.valueOf(plugin.isBanking());
		panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[12]]).right(value).build());

		target = context.getFennenia(intConstants[3] != 0);

		if (isNotNull(target))
		{
			if (isNonZero(config.debug() ? 1 : 0))
			{
				panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[13]])
					.right(String.valueOf(target.getActionFrame())).build());

				panelComponent.getChildren().add(LineComponent.builder().left((strings[intConstants[14]]))
					.right(String.valueOf(Static.getClient().getTickCount() - context.getLastAttackTick())).build());

				panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[15]])
					.right(String.valueOf(context.getAttackCount())).build());

				panelComponent.getChildren().add(LineComponent.builder().left(strings[intConstants[16]])
					.right(String.valueOf(context.getPhase())).build());
			}
		}

		return super.render(graphics);
	}

	private static boolean isLessThan(int p0, int p1) {
		return p0 < p1;
	}

	private static boolean isNonZero(int p0) {
		return p0 != 0;
	}

	private static boolean isNotNull(Object p0) {
		return p0 != null;
	}

	private static int[] intConstants;
	private static String[] strings;
static {
		initIntConstants();
		initStrings();
}
private static void initIntConstants() {
		intConstants = new int[18];
		intConstants[0] = 7 + 3;
		intConstants[1] = 250 + 8;
		intConstants[2] = 5 - 5;
		intConstants[3] = " ".length();
		intConstants[4] = "  ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = 2 + 2;
		intConstants[7] = 9 - 4;
		intConstants[8] = 3 + 3;
		intConstants[9] = 10 - 3;
		intConstants[10] = 4 + 4;
		intConstants[11] = 12 - 3;
		intConstants[12] = 6 + 5;
		intConstants[13] = 15 - 3;
		intConstants[14] = 6 + 7;
		intConstants[15] = 20 - 6;
		intConstants[16] = 5 - 2 + (78 - 66);
		intConstants[17] = 8 + 8;
	}

private static void initStrings() {
		strings = new String[intConstants[17]];
		strings[intConstants[2]] = decryptDes(
				"",
				"");
		strings[intConstants[3]] = decryptWithDigestKey(
				"",
				"");
		strings[intConstants[4]] = decryptDes(
				"",
				"");
		strings[intConstants[5]] = decodeXor(
				"",
				"");
		strings[intConstants[6]] = decodeXor(
				"",
				"");
		strings[intConstants[7]] = decryptWithDigestKey(
				"",
				"");
		strings[intConstants[8]] = decryptWithDigestKey(
				"",
				"");
		strings[intConstants[9]] = decryptDes(
				"",
				"");
		strings[intConstants[10]] = decryptDes(
				"",
				"");
		strings[intConstants[11]] = decryptWithDigestKey(
				"",
				"");
		strings[intConstants[0]] = decryptWithDigestKey(
				"",
				"");
		strings[intConstants[12]] = decodeXor(
				"",
				"");
		strings[intConstants[13]] = decodeXor(
				"",
				"");
		strings[intConstants[14]] = decryptWithDigestKey(
				"",
				"");
		strings[intConstants[15]] = decryptDes(
				"",
				"");
		strings[intConstants[16]] = decodeXor(
				"",
				"");
	}
private static String decryptDes(String encryptedText, String key) {
	try {
		final SecretKeySpec secretKey = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("")
						.digest(key.getBytes(StandardCharsets.UTF_8)),
						intConstants[10]), "DES");
		final Cipher cipher = Cipher.getInstance("DES");
		cipher.init(intConstants[4], secretKey);
		final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder()
				.decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
		return new String(plainTextBytes, StandardCharsets.UTF_8);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
}

private static String decryptWithDigestKey(String encryptedText, String key) {
	try {
		final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
		final Cipher cipher = Cipher.getInstance("");
		cipher.init(intConstants[4], secretKey);
		final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder()
				.decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
		return new String(plainTextBytes, StandardCharsets.UTF_8);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
}

private static String decodeXor(String encodedStr, String xorKey) {
	encodedStr = new String(Base64.getDecoder()
			.decode(encodedStr.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
	StringBuilder decodedStr = new StringBuilder();
	char[] keyArray = xorKey.toCharArray();
	char[] strArray;
	int j = intConstants[2];
	for (int length = (strArray = encodedStr.toCharArray()).length, i = intConstants[2], decodedChar; isLessThan(i,
			length);) {
		decodedStr
				.append((char) ((decodedChar = strArray[i])
						^ keyArray[j % keyArray.length]));
		++i;
		++j;
	}
	return String.valueOf(decodedStr);
}
}
