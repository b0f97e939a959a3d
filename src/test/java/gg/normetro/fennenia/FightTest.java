package gg.normetro.fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fennenia.tasks.BoltSwapTask;
import fennenia.tasks.TaskContext;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;

import org.junit.jupiter.api.Test;

class FightTest
{
	private static List<String> prayersFor(Integer weapon, int varbit, int value, int prayerLevel)
	{
		Harness world = Harness.fight();
		if (weapon != null)
		{
			world.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(weapon, "Weapon", 1));
		}
		world.client.varbits.put(varbit, value);
		world.level(Skill.PRAYER, prayerLevel, prayerLevel);
		world.arrive();
		return Harness.lines(world.tick(), "flick ");
	}

	@Test
	void prayChoosesByWeaponStyleUnlocksAndLevel()
	{
		assertEquals(List.of("flick PROTECT_FROM_MAGIC,PIETY"), prayersFor(null, 3909, 1, 99));
		assertEquals(List.of("flick PROTECT_FROM_MAGIC,CHIVALRY"), prayersFor(4151, 3909, 1, 69));
		assertEquals(List.of("flick PROTECT_FROM_MAGIC,ULTIMATE_STRENGTH,INCREDIBLE_REFLEXES"), prayersFor(4151, 3909, 0, 99));
		assertEquals(List.of("flick PROTECT_FROM_MAGIC,RIGOUR"), prayersFor(9185, 5451, 1, 99));
		assertEquals(List.of("flick PROTECT_FROM_MAGIC,EAGLE_EYE,STEEL_SKIN"), prayersFor(9185, 5451, 0, 99));
	}

	@Test
	void prayTurnsPrayersOffOnceTheBossIsGone()
	{
		Harness world = Harness.fight();
		world.client.npcs.clear();
		world.client.activePrayers.add(Prayer.PIETY);
		world.arrive();
		assertTrue(world.tick().contains("disable prayers"));
	}

	@Test
	void fightTasksRunOnlyInTheBossInstance()
	{
		Harness world = Harness.fight();
		world.client.instanced = false;
		world.arrive();
		assertTrue(Harness.lines(world.tick(), "flick").isEmpty());

		world = Harness.fight();
		world.client.mapRegions = new int[]{9024};
		world.arrive();
		assertTrue(Harness.lines(world.tick(), "flick").isEmpty());
	}

	@Test
	void specTurnsOnWithEnoughEnergyWhileTheBossIsHealthy()
	{
		// 15 of 30 is 375 of the boss's 750 hitpoints, just enough
		Harness world = Harness.fight();
		world.boss.healthRatio = 15;
		world.arrive();
		assertTrue(world.tick().contains("toggle spec"));

		world = Harness.fight();
		world.client.specialEnergy = 40;
		world.arrive();
		assertFalse(world.tick().contains("toggle spec"));

		world = Harness.fight();
		world.boss.healthRatio = 14;
		world.arrive();
		assertFalse(world.tick().contains("toggle spec"));
	}

	@Test
	void specWithAFullInventoryUsesTheFixedItemElseTheCheapestTradableStack()
	{
		Harness world = Harness.fight();
		world.price(526, 100);
		world.price(532, 300);
		world.item(11804, "Spec weapon");
		world.item(532, "Big bones");
		world.item(1751, "Blue hide");
		world.fill(526, "Bones");
		world.arrive();
		List<String> actions = world.tick();
		assertEquals(1, Harness.lines(actions, " on Blue hide").size());
		assertFalse(actions.contains("toggle spec"));

		world = Harness.fight();
		world.price(11804, 100000);
		world.price(592, 50);
		world.price(526, 100);
		world.price(532, 300);
		world.item(11804, "Spec weapon");
		world.item(592, "Ashes").tradable = false;
		world.item(532, "Big bones");
		world.fill(526, "Bones");
		world.arrive();
		assertEquals(1, Harness.lines(world.tick(), " on Bones").size());
	}

	@Test
	void boltsSwapAtThirtyFivePercent() throws Exception
	{
		String[] strings = new String[6];
		for (int i = 0; i < strings.length; i++)
		{
			strings[i] = Harness.decoded(BoltSwapTask.class, "stringConstants3", i);
		}
		String high = strings[4] + " " + strings[5];
		String low = strings[2] + " " + strings[3];
		for (int ratio : new int[]{11, 10})
		{
			Harness world = Harness.fight();
			world.boss.healthRatio = ratio;
			// The other bolts first, so that a wrong pick shows
			world.item(9241, ratio == 11 ? low : high, strings[0], strings[1]);
			world.item(9242, ratio == 11 ? high : low, strings[0], strings[1]);
			world.arrive();
			// 11 of 30 is above 35%, 10 of 30 is not
			assertTrue(world.tick().contains((ratio == 11 ? high : low) + ": " + strings[1]));
		}
	}

	@Test
	void walksBackToTheSafeSpotSouthOfTheBoss()
	{
		Harness world = Harness.fight();
		world.client.localPlayer.location = Harness.SAFE_SPOT.dx(3);
		world.arrive();
		assertTrue(world.tick().contains("destination " + Harness.SAFE_SPOT));
		assertEquals("Walking to original safe spot", world.task());
	}

	@Test
	void castsCrumbleUndeadOnTheZombifiedSpawn()
	{
		Harness world = Harness.fight();
		world.npc(8063, "Zombified spawn", Harness.BOSS_X, Harness.BOSS_Y - 8);
		world.arrive();
		assertTrue(world.tick().contains("cast CRUMBLE_UNDEAD on Zombified spawn"));
	}

	@Test
	void stepsOffTheTileAProjectileIsAimedAtBeforeWalkingBack()
	{
		// Right south of the boss and three tiles off the safe spot
		WorldPoint player = Harness.SAFE_SPOT.dy(3);
		Harness world = Harness.fight();
		world.client.localPlayer.location = player;
		world.arrive();
		world.projectile(player, 3);
		List<String> actions = world.tick();
		assertEquals("Stepping away", world.task());
		assertTrue(actions.contains("destination " + player.dx(-1).dy(-1)));

		BufferedImage image = world.host.render();
		assertEquals(Color.RED.getRGB(), image.getRGB(256, 248) | 0xFF000000);
		assertEquals(Color.GREEN.getRGB(), image.getRGB(256 + 32, 248) | 0xFF000000);
		// The tile north of the player is under the boss
		assertEquals(0, image.getRGB(256, 236));

		// In a small window the outer free tiles lie off the canvas; the rest still draw
		world.client.canvasWidth = 48;
		world.client.canvasHeight = 48;
		assertEquals(Color.RED.getRGB(), world.host.render().getRGB(24, 16) | 0xFF000000);
		world.client.canvasWidth = 512;
		world.client.canvasHeight = 512;

		world.tick();
		world.tick();
		world.tick();
		assertEquals("Walking to original safe spot", world.task());
		assertEquals(0, world.host.render().getRGB(256 + 32, 248));
	}

	@Test
	void drinksACombatPotionOnceItsBoostHasWornOff()
	{
		Harness world = Harness.fight();
		world.item(12695, "Super combat potion(4)", "Drink");
		world.arrive();
		assertTrue(world.tick().contains("Super combat potion(4): Drink"));

		world = Harness.fight();
		world.item(12695, "Super combat potion(4)", "Drink");
		world.level(Skill.ATTACK, 99, 118);
		world.arrive();
		assertFalse(world.tick().contains("Super combat potion(4): Drink"));
	}

	@Test
	void attackSwapsBackToTheLoadoutGearUnlessSpeccingOrInAPhase()
	{
		Harness world = Harness.fight();
		world.loadout(new int[0], new int[]{4151, 1163});
		world.arrive();
		assertTrue(world.tick().contains("swap to 4151,1163"));

		world = Harness.fight();
		world.loadout(new int[0], new int[]{4151, 1163});
		world.client.specEnabled = true;
		world.arrive();
		assertTrue(Harness.lines(world.tick(), "swap to").isEmpty());

		world = Harness.fight();
		world.loadout(new int[0], new int[]{4151, 1163});
		world.npc(8063, "Zombified spawn", Harness.BOSS_X, Harness.BOSS_Y - 8);
		world.arrive();
		assertTrue(Harness.lines(world.tick(), "swap to").isEmpty());
	}

	@Test
	void pokeWithTooLittleFoodSendsThePluginToBank()
	{
		Harness world = Harness.fight();
		world.boss.id = 8059;
		SquireFenneniaPlugin plugin = world.arrive();
		// Loot takes the first tick with nothing on the ground, then sleeps
		world.tick();
		world.tick();
		assertTrue(plugin.isBanking());
	}

	@Test
	void enoughItemsCountsNothingWhenNoneIsNeededAndSkipsUndefinedGroundItems()
	{
		Harness world = Harness.fight();
		world.boss.id = 8059;
		world.config.put("multiple", "0");
		TileItem unknown = new TileItem();
		unknown.id = 1751;
		world.client.groundItems.add(unknown);
		SquireFenneniaPlugin plugin = world.arrive();
		world.tick();
		assertFalse(plugin.isBanking());
		assertEquals("Poke", world.task());
	}

	@Test
	void fleesHomeWhenLowWithoutFood()
	{
		Harness world = Harness.fight();
		world.level(Skill.HITPOINTS, 99, 40);
		world.client.canEnterHouse = true;
		SquireFenneniaPlugin plugin = world.arrive();
		assertTrue(world.tick().contains("enter house"));
		assertTrue(plugin.isBanking());
	}

	@Test
	void fleesWhenStillLowAfterEatingOnlyOnceHitRecently()
	{
		Harness world = Harness.fight();
		world.config.put("eatAtHP", "20");
		world.level(Skill.HITPOINTS, 99, 30);
		world.client.canEnterHouse = true;
		world.arrive();
		world.client.tickCount = 100;
		world.host.getInjector().getInstance(TaskContext.class).setLastActionTick(100);
		assertFalse(world.tick().contains("enter house"));
		world.host.post(new HitsplatApplied(world.client.localPlayer));
		assertTrue(world.tick().contains("enter house"));
	}

	@Test
	void fleesForPrayerWhenOutOfRestoresButNotWhileHealthy()
	{
		Harness world = Harness.fight();
		world.level(Skill.PRAYER, 99, 10);
		world.client.canEnterHouse = true;
		world.arrive();
		assertTrue(world.tick().contains("enter house"));

		world = Harness.fight();
		world.config.put("eatAtHP", "30");
		world.level(Skill.HITPOINTS, 99, 43);
		world.client.venomed = true;
		world.client.canEnterHouse = true;
		SquireFenneniaPlugin plugin = world.arrive();
		assertFalse(world.tick().contains("enter house"));
		assertFalse(plugin.isBanking());
	}

	@Test
	void alchsAListedItemWhenSetTo()
	{
		Harness world = Harness.fight();
		world.config.put("alch", "true");
		world.item(1201, "Rune kiteshield");
		world.arrive();
		assertTrue(world.tick().contains("cast HIGH_LEVEL_ALCHEMY on Rune kiteshield"));

		world = Harness.fight();
		world.item(1201, "Rune kiteshield");
		world.arrive();
		assertTrue(Harness.lines(world.tick(), "HIGH_LEVEL_ALCHEMY").isEmpty());
	}

	@Test
	void lootWaitsWhileNothingLies()
	{
		Harness world = Harness.fight();
		world.client.npcs.clear();
		world.arrive();
		world.tick();
		assertEquals("Loot", world.task());
		for (int tick = 0; tick < 5; tick++)
		{
			world.tick();
			assertNotEquals("Loot", world.task());
		}
		world.tick();
		assertEquals("Loot", world.task());
	}

	private static TileItem ground(Harness world, int id, String name, int quantity, int price)
	{
		TileItem item = new TileItem();
		item.id = id;
		item.name = name;
		item.quantity = quantity;
		world.price(id, price);
		world.client.groundItems.add(item);
		return item;
	}

	@Test
	void lootTakesTheMostValuableStackOrDrinksAWornOffPotionWhenFull()
	{
		Harness world = Harness.fight();
		world.client.npcs.clear();
		ground(world, 536, "Dragon bones", 1, 3000);
		ground(world, 1615, "Dragonstone", 1, 10000);
		ground(world, 385, "Shark", 5, 1000);
		world.arrive();
		assertEquals(1, Harness.lines(world.tick(), " on Dragonstone").size());

		world = Harness.fight();
		world.client.npcs.clear();
		ground(world, 1615, "Dragonstone", 1, 10000);
		world.item(2436, "Super attack");
		world.fill(385, "Shark");
		world.arrive();
		assertEquals(1, Harness.lines(world.tick(), " on Super attack").size());

		world.level(Skill.ATTACK, 99, 118);
		assertTrue(Harness.lines(world.tick(), " on Super attack").isEmpty());
	}
}
