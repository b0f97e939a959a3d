package gg.normetro.fennenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fennenia.tasks.BankLocation;
import fennenia.tasks.TaskContext;
import fennenia.tasks.TaskDispatcher;
import gg.normetro.fennenia.ui.FenneniaInfoBox;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;

import org.junit.jupiter.api.Test;

class PluginTest
{
	@Test
	void startAddsOverlaysAndListenersAndStopTakesThemOut() throws Exception
	{
		Harness world = Harness.fight();
		SquireFenneniaPlugin plugin = world.start();
		assertTrue(plugin.isBanking());
		assertEquals(0, plugin.getKillCount());
		assertTrue(world.host.getOverlayManager().getOverlays().contains(plugin.getOverlay()));
		assertTrue(world.host.getOverlayManager().getOverlays().stream().anyMatch(o -> o instanceof FenneniaInfoBox));

		TaskContext context = world.host.getInjector().getInstance(TaskContext.class);
		TaskDispatcher dispatcher = world.host.getInjector().getInstance(TaskDispatcher.class);
		world.boss.animation = 7950;
		world.host.post(new AnimationChanged(world.boss));
		world.projectile(world.client.localPlayer.getWorldLocation(), 3);
		assertEquals(1, context.getAttackCount());
		assertEquals(1, dispatcher.getProjectiles().size());

		world.host.stop();
		assertTrue(world.host.getOverlayManager().getOverlays().isEmpty());
		world.host.post(new AnimationChanged(world.boss));
		world.projectile(world.client.localPlayer.getWorldLocation(), 3);
		assertEquals(1, context.getAttackCount());
		assertEquals(1, dispatcher.getProjectiles().size());

		plugin.startUp();
		assertEquals(0, context.getAttackCount());
	}

	@Test
	void lootReceivedAddsItsValue()
	{
		Harness world = Harness.fight();
		world.price(536, 2000);
		world.price(1751, 3000);
		SquireFenneniaPlugin plugin = world.start();
		world.host.post(new NpcLootReceived(world.boss, List.of(new ItemStack(536, 2, null), new ItemStack(1751, 1, null))));
		assertEquals(7000, plugin.getLootValue());
	}

	@Test
	void tileOverlayDrawsTheDestinationOnlyInAnInstance()
	{
		Harness world = Harness.fight();
		world.client.localPlayer.location = Harness.SAFE_SPOT.dy(2);
		world.arrive();
		assertTrue(world.tick().contains("destination " + Harness.SAFE_SPOT));
		BufferedImage image = world.host.render();
		// The destination is two tiles south of the player, who stands at the canvas centre
		assertEquals(Color.CYAN.getRGB(), image.getRGB(256, 256 + 2 * 16 - 8) | 0xFF000000);

		world.client.instanced = false;
		assertEquals(0, world.host.render().getRGB(256, 256 + 2 * 16 - 8));
	}

	@Test
	void configAnswersDefaultsAndSetValues()
	{
		Harness world = Harness.fight();
		world.config.put("eatAtHP", "70");
		world.start();
		SquireFenneniaConfig config = world.host.getInjector().getInstance(SquireFenneniaConfig.class);
		assertEquals(70, config.eatAtHP());
		assertEquals(5, config.multiple());
		assertFalse(config.alch());
		assertFalse(config.debug());
		assertEquals(BankLocation.FEROX_ENCLAVE, config.bankLocation());
		assertEquals(List.of(12344, 12600), config.bankLocation().getRegions());
	}
}
