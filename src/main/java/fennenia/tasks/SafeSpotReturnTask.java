package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to original safe spot", priority = 25, blocking = true)
public class SafeSpotReturnTask extends BaseFenneniaFightTask
{
	private static final int npcId = 8058;
	protected @Inject SafeSpotReturnTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
	{
		super(client, taskContext, config);
	}

	@Override
	public boolean act()
	{
		NPC fennenia = NPCs.getNearest(npcId);
		if (fennenia == null)
		{
			return false;
		}

		WorldPoint centered = fennenia.getWorldArea().getCenter().dy(-6);

		if (dispatcher.getPlayerLocation().equals(centered))
		{
			return false;
		}

		Movement.setDestination(centered);

		return true;
	}
}
