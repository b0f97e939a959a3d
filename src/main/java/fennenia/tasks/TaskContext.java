package fennenia.tasks;

import gg.normetro.fennenia.SquireFenneniaConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.ItemSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;

// The fight's state: the boss, its spawn and projectiles, and the ticks the tasks time themselves by
@Singleton
public class TaskContext
{
	public enum Phase
	{
		NORMAL, SPAWN, PROJECTILE
	}

	private static final String BOSS_NAME = "Fennenia";
	private static final int AWAKE_ID = 8058;
	static final int PROJECTILE_ID = 1481;
	private static final int FULL_HITPOINTS = 750;

	private final Client client;
	private final SquireFenneniaConfig config;
	private int attackCount;
	private int lastAttackTick;
	private int lastActionTick;
	private int lastEatTick;

	@Inject
	TaskContext(Client client, SquireFenneniaConfig config)
	{
		this.client = client;
		this.config = config;
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event)
	{
		if (event.getActor() instanceof NPC && ((NPC) event.getActor()).getId() == AWAKE_ID && event.getActor().getAnimation() != -1)
		{
			attackCount++;
			lastAttackTick = client.getTickCount();
		}
	}

	// The fighting boss when awake, else the sleeping one
	public NPC getFennenia(boolean awake)
	{
		return NPCs.getNearest(npc -> BOSS_NAME.equals(npc.getName())
			&& (awake ? npc.getId() == AWAKE_ID && !npc.isDead() : npc.getId() != AWAKE_ID));
	}

	// The zombified spawn: the nearest living NPC that is not the boss
	public NPC getTarget()
	{
		return NPCs.getNearest(npc -> !npc.isDead() && !BOSS_NAME.equals(npc.getName()));
	}

	public boolean isReady()
	{
		return getTarget() != null;
	}

	public boolean isInSpecialPhase()
	{
		return getPhase() != Phase.NORMAL;
	}

	public Phase getPhase()
	{
		if (isReady())
		{
			return Phase.SPAWN;
		}
		return Projectiles.getNearest(PROJECTILE_ID) != null ? Phase.PROJECTILE : Phase.NORMAL;
	}

	// The awake boss's hit points from its health bar; full while the bar is not shown
	public int getFenneniaHealth()
	{
		NPC boss = getFennenia(true);
		if (boss == null || boss.getHealthScale() <= 0 || boss.getHealthRatio() < 0)
		{
			return FULL_HITPOINTS;
		}
		return boss.getHealthRatio() * FULL_HITPOINTS / boss.getHealthScale();
	}

	public boolean shouldEatEarly()
	{
		return Combat.isVenomed();
	}

	public boolean canLoot()
	{
		return client.getBoostedSkillLevel(Skill.HITPOINTS) >= client.getRealSkillLevel(Skill.HITPOINTS);
	}

	public ItemSetup getGearSetup()
	{
		return config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
	}

	public int getAttackCount()
	{
		return attackCount;
	}

	public int getLastAttackTick()
	{
		return lastAttackTick;
	}

	public int getLastActionTick()
	{
		return lastActionTick;
	}

	public void setLastActionTick(int tick)
	{
		lastActionTick = tick;
	}

	public int getLastEatTick()
	{
		return lastEatTick;
	}

	public void setLastEatTick(int tick)
	{
		lastEatTick = tick;
	}

	public void reset()
	{
		attackCount = 0;
		lastAttackTick = 0;
		lastActionTick = 0;
		lastEatTick = 0;
	}
}
