package fennenia.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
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
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 84, register = true, blocking = true)
public class HouseTask extends AbstractBankTask
{
	private static final String interactAction = desDecrypt("", "");
	private static final String objectNamePart = desDecrypt("", "");

	private boolean animated;
	private int tickCount;

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		if (event.getActor().getAnimation() == 7305)
		{
			animated = true;
		}
	}

	// Base64-decodes the text and decrypts it with DES, keyed by a digest of the key text
	private static String desDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Inject
	protected HouseTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client)
	{
		super(plugin, config, client);
	}

	@Override
	public boolean validate()
	{
		return false;
	}

	@Override
	public boolean run()
	{
		if (!isInBankRegion() && getLoadout().needsToBank())
		{
			if (isInBankLocation())
			{
				return false;
			}
			if (!House.isInside())
			{
				return false;
			}
			if (Players.getLocal().isIdle() && Static.getClient().getGameState() != GameState.LOADING)
			{

				if (House.isPoolDrinkUseful())
				{
					return House.drinkFromPool();
				}
				else
				{
					if (House.getJewelryBox() == null)
					{
						return false;
					}

					if (Widgets.isVisible(Widgets.get(590, 0)))
					{
						Keyboard.type('3');
						return true;
					}

					TileObject jewelleryBox = TileObjects.getNearest(o -> o.getName() != null && o.getName().contains(objectNamePart));
					if (jewelleryBox != null)
					{
						jewelleryBox.interact(interactAction);
						return true;
					}
				}
			}
		}

		return false;
	}
}
