package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Spec", priority = 11)
public class SpecialAttackTask extends BaseFenneniaFightTask
{

	protected @Inject SpecialAttackTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
	{
		super(client, taskContext, config);
	}

	@Override
	public boolean act()
	{
		if (context.getFennenia(true) == null)
		{
			return false;
		}

		if (Projectiles.getNearest(TaskContext.PROJECTILE_ID) != null)
		{
			return false;
		}

		if (context.isInSpecialPhase())
		{
			return false;
		}

		if (Combat.isSpecEnabled())
		{
			return false;
		}

		if (Combat.getSpecEnergy() < 50)
		{
			return false;
		}

		if (context.getFenneniaHealth() < 375)
		{
			return false;
		}

		Item specWeapon = Inventory.getFirst(11804, 0x5ff3 & ~0x1061);
		if (specWeapon != null)
		{
			if (Inventory.isFull())
			{
				inventoryHelper.useItem();

				return true;
			}
			specWeapon.interact(stringConstants2[0]);
		}

		Combat.toggleSpec();

		return true;
	}

	private static String[] stringConstants2;
	private static void initStringConstants2()
	{
		stringConstants2 = new String[1];
		stringConstants2[0] = decryptBlowfish2("kdC6vD6y+1o=", "GkhKE");
	}
	// Decrypts an encoded string constant
	private static String decryptBlowfish2(String in, String key) {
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
		initStringConstants2();
	}
}
