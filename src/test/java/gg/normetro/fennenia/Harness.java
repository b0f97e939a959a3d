package gg.normetro.fennenia;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.RuneLite;

// Builds a world, starts the plug-in in the host as the start does, and runs ticks
class Harness
{
	static final int BOSS_X = 2270;
	static final int BOSS_Y = 4060;
	static final WorldPoint SAFE_SPOT = new WorldPoint(BOSS_X + 2, BOSS_Y - 4, 0);

	final Client client = new Client();
	final Map<String, String> config = new HashMap<>();
	RuneLite host;
	NPC boss;

	Harness(int x, int y, boolean instanced, int... regions)
	{
		client.instanced = instanced;
		client.mapRegions = regions;
		client.localPlayer.name = "Squire";
		client.localPlayer.location = new WorldPoint(x, y, 0);
		for (Skill skill : Skill.values())
		{
			level(skill, 99, 99);
		}
	}

	// On the safe spot in the boss's instance, the boss awake at full health
	static Harness fight()
	{
		Harness world = new Harness(SAFE_SPOT.getX(), SAFE_SPOT.getY(), true, 9023);
		world.boss = world.npc(8058, "Fennenia", BOSS_X, BOSS_Y);
		world.boss.size = 5;
		world.boss.healthRatio = 30;
		world.boss.healthScale = 30;
		return world;
	}

	NPC npc(int id, String name, int x, int y)
	{
		NPC npc = new NPC();
		npc.id = id;
		npc.name = name;
		npc.location = new WorldPoint(x, y, 0);
		client.npcs.add(npc);
		return npc;
	}

	Item item(int id, String name, String... actions)
	{
		Item item = new Item(id, name, 1, actions);
		client.inventory.add(item);
		return item;
	}

	void fill(int id, String name)
	{
		while (client.inventory.size() < 28)
		{
			item(id, name);
		}
	}

	void price(int id, int price)
	{
		ItemComposition composition = new ItemComposition();
		composition.id = id;
		composition.price = price;
		client.itemDefinitions.put(id, composition);
	}

	Harness level(Skill skill, int real, int boosted)
	{
		client.realLevels.put(skill, real);
		client.boostedLevels.put(skill, boosted);
		return this;
	}

	void loadout(int[] inventory, int[] equipment)
	{
		config.put("bankLoadout", "{\"loadout\":{\"name\":\"Trip\",\"inventorySetup\":{\"ids\":" + Arrays.toString(inventory)
			+ "},\"equipmentSetup\":{\"ids\":" + Arrays.toString(equipment) + "}}}");
	}

	SquireFenneniaPlugin start()
	{
		host = RuneLite.start(client, config, SquireFenneniaPlugin.class);
		return plugin();
	}

	// Started as on arrival from the bank: no banking wanted
	SquireFenneniaPlugin arrive()
	{
		start().setBanking(false);
		return plugin();
	}

	SquireFenneniaPlugin plugin()
	{
		return (SquireFenneniaPlugin) host.getPlugin();
	}

	List<String> tick()
	{
		return host.tick();
	}

	String task()
	{
		return plugin().getManager().getCurrentTask();
	}

	void projectile(WorldPoint target, int flightTicks)
	{
		Projectile projectile = new Projectile();
		projectile.id = 1481;
		projectile.location = boss.getWorldLocation();
		projectile.target = target;
		projectile.endTick = client.getTickCount() + flightTicks;
		client.projectiles.add(projectile);
		host.post(new ProjectileSpawned(projectile));
	}

	// The lines of this tick that contain the text
	static List<String> lines(List<String> actions, String text)
	{
		return actions.stream().filter(line -> line.contains(text)).collect(Collectors.toList());
	}

	// A string the plug-in decoded for itself at class load, read as it holds it
	static String decoded(Class<?> type, String field, int index) throws ReflectiveOperationException
	{
		Field table = type.getDeclaredField(field);
		table.setAccessible(true);
		return ((String[]) table.get(null))[index];
	}
}
