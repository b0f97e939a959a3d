package gg.normetro.fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fennenia.tasks.TraverseToRellekka;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.magic.SpellBook;

import org.junit.jupiter.api.Test;

class TripTest
{
	// At Ferox Enclave, the bank's region
	private static Harness ferox()
	{
		// 12600 is the region id of (3139, 3632): (3139 >> 6) << 8 | (3632 >> 6) = 49 << 8 | 56.
		// The point is also the centre of FEROX_ENCLAVE: 3123 + 33 / 2 and 3618 + 28 / 2.
		return new Harness(3139, 3632, false, 12600);
	}

	// Somewhere on the way, in no region the tasks know
	private static Harness away()
	{
		// 12850 is the region id of (3222, 3218): 50 << 8 | 50.
		return new Harness(3222, 3218, false, 12850);
	}

	@Test
	void claimsDeathItemsByWearingTheLoadoutGearFromAFullInventory()
	{
		Harness world = away();
		world.loadout(new int[0], new int[]{4151});
		world.item(4151, "Abyssal whip");
		// Filling after the whip is added leaves no free slot, the full inventory this test is
		// about.
		world.fill(385, "Shark");
		world.start().setStopped(true);
		assertTrue(world.tick().contains("swap to 4151"));
		assertEquals("Claiming death items", world.task());
	}

	@Test
	void claimingDeathItemsAnswersTheDialogFirst()
	{
		Harness world = away();
		world.client.dialogOptions = true;
		world.start().setStopped(true);
		assertTrue(world.tick().contains("choose option 2"));
		// Once the flag is cleared the dialog is no longer answered.
		world.plugin().setStopped(false);
		assertFalse(world.tick().contains("choose option 2"));
	}

	@Test
	void traversesToRellekkaOnFootOnceStockedAndRestored()
	{
		Harness world = away();
		SquireFenneniaPlugin plugin = world.start();
		assertTrue(world.tick().contains("walk 2200,3056,0"));
		assertFalse(plugin.isBanking());
	}

	private static List<String> travelWith(int... ids) throws ReflectiveOperationException
	{
		Harness world = away();
		// Puts the house at the Rellekka portal so the house can be a way there;
		// travelWalksWhenTheHouseIsElsewhere leaves this unset and expects a walk.
		world.client.houseLocation = "RELLEKKA_POH_PORTAL";
		for (int i = 0; i < ids.length; i++)
		{
			// Each item gets the action the task looks for, read from the task's actionNames:
			// index 1 for 13132, 3 for 8013, 2 for the rest.
			int action = ids[i] == 13132 ? 1 : ids[i] == 8013 ? 3 : 2;
			world.item(ids[i], "Item " + ids[i], Harness.decoded(TraverseToRellekka.class, "actionNames", action));
		}
		// With no item left, this spell is the last way tried.
		Widget spell = new Widget();
		spell.name = "House spell";
		spell.actions = new String[]{Harness.decoded(TraverseToRellekka.class, "actionNames", 4)};
		world.client.widgets.put(SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget(), spell);
		world.start();
		return world.tick();
	}

	@Test
	void travelTriesEachWayInTurn() throws ReflectiveOperationException
	{
		// Dropping the way used each run gives the order 13132, 9790, 8013, then the spell, each
		// used exactly once.
		assertEquals(1, Harness.lines(travelWith(8013, 9790, 13132), "Item 13132: ").size());
		List<String> actions = travelWith(8013, 9790);
		assertEquals(1, Harness.lines(actions, "Item 9790: ").size());
		// Using 9790 is followed by typing 6 in the same tick.
		assertTrue(actions.contains("type 6"));
		assertEquals(1, Harness.lines(travelWith(8013), "Item 8013: ").size());
		assertEquals(1, Harness.lines(travelWith(), "House spell: ").size());
	}

	@Test
	void travelWalksWhenTheHouseIsElsewhere()
	{
		Harness world = away();
		world.item(8013, "Item 8013");
		SquireFenneniaPlugin plugin = world.start();
		assertTrue(world.tick().contains("walk 2200,3056,0"));
		assertFalse(plugin.isBanking());
	}

	@Test
	void boardsTheBoatInRellekka()
	{
		// 10553 is the region id of (2650, 3680): 41 << 8 | 57.
		Harness world = new Harness(2650, 3680, false, 10553);
		world.arrive();
		assertTrue(world.tick().contains("walk 2640,3694,0"));
		assertEquals("Boarding boat", world.task());
	}

	@Test
	void boatWaitsAfterADeathAndWhileBankingOrInAnInstance()
	{
		Harness world = new Harness(2650, 3680, false, 10553);
		// A stopped plug-in does not board.
		world.arrive().setStopped(true);
		assertFalse(world.tick().contains("walk 2640,3694,0"));

		// Unlike arrive(), start() leaves the trip still banking, as
		// entersTheFightOnlyOutsideAnInstanceAndWhenDoneBanking also shows.
		world = new Harness(2650, 3680, false, 10552);
		world.start();
		assertFalse(world.tick().contains("walk 2640,3694,0"));

		// The third argument puts the player in an instance.
		world = new Harness(2650, 3680, true, 10553);
		world.arrive();
		assertFalse(world.tick().contains("walk 2640,3694,0"));
	}

	@Test
	void entersTheFightFromTheLair()
	{
		// 9023 = 35 << 8 | 63; the walk target lies 9 tiles north.
		Harness world = new Harness(2272, 4040, false, 9023);
		world.arrive();
		assertTrue(world.tick().contains("walk 2272,4049,0"));
	}

	@Test
	void entersTheFightOnlyOutsideAnInstanceAndWhenDoneBanking()
	{
		Harness world = new Harness(2272, 4040, false, 9023);
		world.start();
		assertFalse(world.tick().contains("walk 2272,4049,0"));

		world = new Harness(2272, 4040, true, 9023);
		world.arrive();
		assertFalse(world.tick().contains("walk 2272,4049,0"));
	}

	@Test
	void walksToTheBankWhileALoadoutItemIsMissing()
	{
		Harness world = away();
		world.loadout(new int[]{385}, new int[0]);
		world.start();
		assertTrue(world.tick().contains("walk 3139,3632,0"));
	}

	@Test
	void takesTheLoadoutFromTheOpenBank()
	{
		Harness world = ferox();
		world.loadout(new int[]{385}, new int[0]);
		world.client.bankOpen = true;
		world.client.bank.add(new Item(385, "Shark", 1, "Eat"));
		world.start();
		assertTrue(world.tick().contains("withdraw Shark"));
		assertEquals("Using Bankloadout", world.task());
	}

	@Test
	void theBankLocationDecidesWhetherBankingIsStillWanted()
	{
		// With an empty loadout there is nothing to fetch, so banking ends.
		Harness world = ferox();
		SquireFenneniaPlugin plugin = world.start();
		world.tick();
		assertFalse(plugin.isBanking());

		world = ferox();
		world.loadout(new int[]{385}, new int[0]);
		// A loadout item still missing at the bank keeps banking on.
		plugin = world.arrive();
		world.tick();
		assertTrue(plugin.isBanking());

		world = away();
		world.loadout(new int[]{385}, new int[0]);
		// Away from the bank, banking is not kept on even with the item missing.
		plugin = world.arrive();
		world.tick();
		assertFalse(plugin.isBanking());
	}

	@Test
	void drinksFromTheHousePoolOnTheWayToBank()
	{
		Harness world = away();
		world.loadout(new int[]{385}, new int[0]);
		// Inside the house with a useful pool, the drink comes before the walk to the bank.
		world.client.insideHouse = true;
		world.client.poolDrinkUseful = true;
		world.start();
		assertTrue(world.tick().contains("drink from pool"));
		assertEquals("Handling house", world.task());
	}

	@Test
	void teleportingToRellekkaClearsAnAmountPrompt()
	{
		Harness world = new Harness(2500, 3500, true, 9999);
		world.client.enterInputOpen = true;
		world.start();
		// An open amount prompt is cleared by entering 0.
		assertTrue(world.tick().contains("enter amount 0"));
	}
}
