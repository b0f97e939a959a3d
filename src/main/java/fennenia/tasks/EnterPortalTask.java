package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

@TaskDesc(name = "Entering portal", priority = 1000, blocking = true)
public class EnterPortalTask extends AbstractBankTask
{
	private static final String interactAction = xorDecode("", "");

	@Inject
	protected EnterPortalTask(SquireFenneniaPlugin plugin, SquireFenneniaConfig config, Client client)
	{
		super(plugin, config, client);
	}

	// Base64-decodes the text, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	@Override
	public boolean run()
	{
		if(plugin.isBanking() || !isInBankLocation()){
			return false;
		}
		TileObject portal = TileObjects.getNearest(26645);
		if (portal == null)
		{
			return false;
		}

		if (getLoadout().needsToBank())
		{
			return false;
		}

		if(Combat.getMissingHealth() <= 0 && Skills.getBoostedLevel(Skill.PRAYER) >= Skills.getLevel(Skill.PRAYER))
		{
			plugin.setBanking(false);
			return false;
		}

		portal.interact(interactAction);
		return true;
	}

	@Override
	public boolean validate()
	{
		return false;
	}
}
