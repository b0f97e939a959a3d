// Stand-in for the host: the launcher; runs a plug-in through a scenario (world, config, ticks, events) and prints what it does.
package net.runelite.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.Plugin;

public class Launcher
{
	/** A point is written [x, y, plane] (plane may be left out). */
	private static final Gson GSON = new GsonBuilder()
		.registerTypeAdapter(WorldPoint.class, (JsonDeserializer<WorldPoint>) (json, type, context) ->
		{
			JsonArray a = json.getAsJsonArray();
			return new WorldPoint(a.get(0).getAsInt(), a.get(1).getAsInt(), a.size() > 2 ? a.get(2).getAsInt() : 0);
		})
		.create();

	private static class Scenario
	{
		String plugin = "gg.normetro.fennenia.SquireFenneniaPlugin";
		int ticks = 1;
		String png;
		Map<String, JsonElement> config = new LinkedHashMap<>();
		List<Event> events = new ArrayList<>();
	}

	/** One event; its type says which fields count. npc is an NPC's name, or "player" for animation, hitsplat and move. */
	private static class Event
	{
		int tick;
		String type;
		String message;
		String npc;
		List<ItemStack> items = new ArrayList<>();
		int id;
		WorldPoint location;
		WorldPoint target;
		int flight;
		int animation;
		int varp = -1;
		int varbit = -1;
		int value;
	}

	public static void main(String[] args) throws IOException
	{
		Scenario scenario;
		Client client;
		Class<? extends Plugin> pluginClass;
		try
		{
			if (args.length != 1)
			{
				throw new IllegalArgumentException("usage: Launcher <scenario.json>");
			}
			JsonObject json = JsonParser.parseString(Files.readString(Paths.get(args[0]))).getAsJsonObject();
			scenario = GSON.fromJson(json, Scenario.class);
			JsonObject world = json.has("world") ? json.getAsJsonObject("world") : new JsonObject();
			client = GSON.fromJson(world, Client.class);
			JsonObject player = world.getAsJsonObject("localPlayer");
			if (player != null && player.has("interacting"))
			{
				client.localPlayer.interacting = actor(client, player.get("interacting").getAsString());
			}
			pluginClass = Class.forName(scenario.plugin).asSubclass(Plugin.class);
			for (Event event : scenario.events)
			{
				if (!List.of("chat", "loot", "projectile", "animation", "hitsplat", "varbit", "move").contains(event.type) || event.tick < 1)
				{
					throw new IllegalArgumentException("bad event type " + event.type + " or tick " + event.tick);
				}
				if (List.of("loot", "animation", "hitsplat", "move").contains(event.type))
				{
					Actor actor = actor(client, event.npc);
					if (event.type.equals("loot") && !(actor instanceof NPC))
					{
						throw new IllegalArgumentException("loot comes from an NPC");
					}
				}
			}
		}
		catch (Exception e)
		{
			System.out.println("bad scenario " + String.join(" ", args) + ": " + e);
			System.exit(1);
			return;
		}

		Map<String, String> config = new LinkedHashMap<>();
		scenario.config.forEach((key, value) -> config.put(key, value.toString()));
		RuneLite host = RuneLite.start(client, config, pluginClass);
		int base = client.getTickCount();
		for (int tick = 1; tick <= scenario.ticks; tick++)
		{
			int now = tick;
			scenario.events.stream().filter(event -> event.tick == now).forEach(event -> post(host, event, base + now));
			List<String> lines = host.tick();
			String task = host.getPlugin() instanceof SquirePlugin ? ((SquirePlugin) host.getPlugin()).getManager().getCurrentTask() : null;
			System.out.println("tick " + tick + ": " + (task == null ? "-" : task));
			lines.forEach(line -> System.out.println("  " + line));
		}
		if (scenario.png != null)
		{
			File file = new File(scenario.png).getAbsoluteFile();
			file.getParentFile().mkdirs();
			ImageIO.write(host.render(), "png", file);
			System.out.println("overlays: " + scenario.png);
			Log.drain().forEach(line -> System.out.println("  " + line));
		}
		host.stop();
	}

	/** "player" for the local player, else the first NPC of that name. */
	private static Actor actor(Client client, String name)
	{
		if ("player".equals(name))
		{
			return client.localPlayer;
		}
		return client.npcs.stream().filter(n -> n.getName() != null && n.getName().equals(name)).findFirst()
			.orElseThrow(() -> new IllegalArgumentException("no NPC named " + name));
	}

	/** Posts one event; tick is the client tick it happens on. */
	private static void post(RuneLite host, Event event, int tick)
	{
		Client client = host.getClient();
		switch (event.type)
		{
			case "chat":
				host.post(new ChatMessage(event.message));
				break;
			case "loot":
				NPC npc = (NPC) actor(client, event.npc);
				host.post(new NpcLootReceived(npc, event.items.stream()
					.map(i -> new ItemStack(i.getId(), Math.max(1, i.getQuantity()), npc.getWorldLocation())).collect(Collectors.toList())));
				break;
			case "projectile":
				Projectile projectile = new Projectile();
				projectile.id = event.id;
				projectile.location = event.location != null ? event.location : projectile.location;
				projectile.target = event.target != null ? event.target : client.localPlayer.getWorldLocation();
				projectile.endTick = tick + event.flight;
				client.projectiles.add(projectile);
				host.post(new ProjectileSpawned(projectile));
				break;
			case "animation":
				Actor actor = actor(client, event.npc);
				actor.animation = event.animation;
				host.post(new AnimationChanged(actor));
				break;
			case "hitsplat":
				host.post(new HitsplatApplied(actor(client, event.npc)));
				break;
			case "move":
				actor(client, event.npc).location = event.location;
				break;
			default:
				if (event.varp != -1)
				{
					client.varps.put(event.varp, event.value);
				}
				if (event.varbit != -1)
				{
					client.varbits.put(event.varbit, event.value);
				}
				host.post(new VarbitChanged(event.varp, event.varbit, event.value));
		}
	}
}
