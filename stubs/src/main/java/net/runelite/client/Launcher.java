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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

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
	private static final String DEFAULT_PLUGIN = "gg.normetro.fennenia.SquireFenneniaPlugin";

	/** A point is written [x, y] or [x, y, plane], or as {"x", "y", "plane"}. */
	private static final Gson GSON = new GsonBuilder()
		.registerTypeAdapter(WorldPoint.class, (JsonDeserializer<WorldPoint>) (json, type, context) ->
		{
			if (json.isJsonArray())
			{
				JsonArray a = json.getAsJsonArray();
				return new WorldPoint(a.get(0).getAsInt(), a.get(1).getAsInt(), a.size() > 2 ? a.get(2).getAsInt() : 0);
			}
			JsonObject o = json.getAsJsonObject();
			return new WorldPoint(o.get("x").getAsInt(), o.get("y").getAsInt(), o.has("plane") ? o.get("plane").getAsInt() : 0);
		})
		.create();

	public static void main(String[] args) throws IOException
	{
		if (args.length < 1)
		{
			System.out.println("usage: Launcher <scenario.json>");
			System.exit(1);
		}
		Client client;
		Map<String, String> config = new LinkedHashMap<>();
		Map<Integer, List<Consumer<RuneLite>>> events = new HashMap<>();
		Class<? extends Plugin> pluginClass;
		int ticks;
		String png;
		try
		{
			JsonObject scenario = JsonParser.parseString(Files.readString(Paths.get(args[0]))).getAsJsonObject();
			JsonObject world = scenario.has("world") ? scenario.getAsJsonObject("world") : new JsonObject();
			client = GSON.fromJson(world, Client.class);
			setInteracting(client, client.localPlayer, world.getAsJsonObject("localPlayer"));
			JsonArray npcs = world.has("npcs") ? world.getAsJsonArray("npcs") : new JsonArray();
			for (int i = 0; i < npcs.size(); i++)
			{
				setInteracting(client, client.npcs.get(i), npcs.get(i).getAsJsonObject());
			}
			if (scenario.has("config"))
			{
				scenario.getAsJsonObject("config").entrySet().forEach(e -> config.put(e.getKey(), e.getValue().toString()));
			}
			ticks = scenario.has("ticks") ? scenario.get("ticks").getAsInt() : 1;
			png = scenario.has("png") ? scenario.get("png").getAsString() : null;
			String pluginName = scenario.has("plugin") ? scenario.get("plugin").getAsString() : DEFAULT_PLUGIN;
			pluginClass = Class.forName(pluginName).asSubclass(Plugin.class);
			int base = client.tickCount;
			for (JsonElement element : scenario.has("events") ? scenario.getAsJsonArray("events") : new JsonArray())
			{
				JsonObject event = element.getAsJsonObject();
				int tick = get(event, "tick").getAsInt();
				events.computeIfAbsent(tick, t -> new ArrayList<>()).add(event(client, event, base + tick));
			}
		}
		catch (Exception e)
		{
			System.out.println("bad scenario " + args[0] + ": " + e);
			System.exit(1);
			return;
		}

		RuneLite host = RuneLite.start(client, config, pluginClass);
		for (int tick = 1; tick <= ticks; tick++)
		{
			events.getOrDefault(tick, List.of()).forEach(event -> event.accept(host));
			List<String> lines = host.tick();
			String task = host.getPlugin() instanceof SquirePlugin
				? ((SquirePlugin) host.getPlugin()).getManager().getCurrentTask() : null;
			System.out.println("tick " + tick + ": " + (task == null ? "-" : task));
			lines.forEach(line -> System.out.println("  " + line));
		}
		if (png != null)
		{
			File file = new File(png);
			if (file.getAbsoluteFile().getParentFile() != null)
			{
				file.getAbsoluteFile().getParentFile().mkdirs();
			}
			ImageIO.write(host.render(), "png", file);
			System.out.println("overlays: " + png);
		}
		host.stop();
	}

	/** An actor's "interacting" names the NPC it interacts with, or "player". */
	private static void setInteracting(Client client, Actor actor, JsonObject json)
	{
		if (json != null && json.has("interacting"))
		{
			actor.interacting = actor(client, json.get("interacting").getAsString());
		}
	}

	/** "player" for the local player, else the first NPC of that name. */
	private static Actor actor(Client client, String name)
	{
		if ("player".equals(name))
		{
			return client.localPlayer;
		}
		return client.npcs.stream().filter(n -> name.equals(n.getName())).findFirst()
			.orElseThrow(() -> new IllegalArgumentException("no NPC named " + name));
	}

	private static JsonElement get(JsonObject json, String key)
	{
		if (!json.has(key))
		{
			throw new IllegalArgumentException("missing \"" + key + "\" in " + json);
		}
		return json.get(key);
	}

	/** Turns one scenario event into what posts it; `tick` is the client tick it happens on. */
	private static Consumer<RuneLite> event(Client client, JsonObject event, int tick)
	{
		String type = get(event, "type").getAsString();
		switch (type)
		{
			case "chat":
				String message = get(event, "message").getAsString();
				return host -> host.post(new ChatMessage(message));
			case "loot":
				Actor looted = actor(client, get(event, "npc").getAsString());
				if (!(looted instanceof NPC))
				{
					throw new IllegalArgumentException("loot comes from an NPC");
				}
				NPC npc = (NPC) looted;
				List<ItemStack> items = new ArrayList<>();
				get(event, "items").getAsJsonArray().forEach(i -> items.add(new ItemStack(i.getAsJsonObject().get("id").getAsInt(),
					i.getAsJsonObject().has("quantity") ? i.getAsJsonObject().get("quantity").getAsInt() : 1, npc.getWorldLocation())));
				return host -> host.post(new NpcLootReceived(npc, items));
			case "projectile":
				Projectile projectile = GSON.fromJson(event, Projectile.class);
				if (!event.has("target"))
				{
					projectile.target = client.localPlayer.getWorldLocation();
				}
				projectile.endTick = tick + (event.has("flight") ? event.get("flight").getAsInt() : 0);
				return host ->
				{
					client.projectiles.add(projectile);
					host.post(new ProjectileSpawned(projectile));
				};
			case "animation":
				Actor animated = actor(client, get(event, "actor").getAsString());
				int animation = get(event, "animation").getAsInt();
				return host ->
				{
					animated.animation = animation;
					host.post(new AnimationChanged(animated));
				};
			case "hitsplat":
				Actor hit = actor(client, get(event, "actor").getAsString());
				return host -> host.post(new HitsplatApplied(hit));
			case "varbit":
				int varp = event.has("varp") ? event.get("varp").getAsInt() : -1;
				int varbit = event.has("varbit") ? event.get("varbit").getAsInt() : -1;
				int value = get(event, "value").getAsInt();
				if (varp == -1 && varbit == -1)
				{
					throw new IllegalArgumentException("varbit event names neither varp nor varbit");
				}
				return host ->
				{
					if (varp != -1)
					{
						client.varps.put(varp, value);
					}
					if (varbit != -1)
					{
						client.varbits.put(varbit, value);
					}
					host.post(new VarbitChanged(varp, varbit, value));
				};
			default:
				throw new IllegalArgumentException("unknown event type " + type);
		}
	}
}
