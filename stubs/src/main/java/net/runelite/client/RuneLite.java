// Stand-in for the host: builds the injector, loads a plug-in into it and drives it a game tick at a time.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Provides;
import com.google.inject.Scopes;

import gg.normetro.client.util.Log;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class RuneLite
{
	private final Client client;
	private final Injector injector;
	private final Plugin plugin;

	private RuneLite(Client client, Injector injector, Plugin plugin)
	{
		this.client = client;
		this.injector = injector;
		this.plugin = plugin;
	}

	/** Sets the config entries (key -> JSON text) under the plug-in's config group, then loads and starts the plug-in. */
	@SuppressWarnings("unchecked")
	public static RuneLite start(Client client, Map<String, String> config, Class<? extends Plugin> pluginClass)
	{
		Static.setClient(client);
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).in(Scopes.SINGLETON);
			binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
			binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
			binder.bind(ClientToolbar.class).in(Scopes.SINGLETON);
		});
		String group = configGroup(pluginClass);
		if (group == null && !config.isEmpty())
		{
			throw new IllegalArgumentException(pluginClass.getName() + " has no @Provides method for a @ConfigGroup config");
		}
		config.forEach((key, value) -> parent.getInstance(ConfigManager.class).setConfiguration(group, key, value));
		try
		{
			Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
			Injector child = parent.createChildInjector(binder ->
			{
				binder.bind((Class<Plugin>) pluginClass).toInstance(plugin);
				binder.install(plugin);
			});
			plugin.startUp();
			RuneLite host = new RuneLite(client, child, plugin);
			host.getEventBus().register(plugin);
			return host;
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot start " + pluginClass.getName() + ": " + e, e);
		}
	}

	/** The group of the config interface the plug-in's @Provides method returns, or null. */
	private static String configGroup(Class<?> pluginClass)
	{
		for (Method method : pluginClass.getDeclaredMethods())
		{
			ConfigGroup group = method.getReturnType().getAnnotation(ConfigGroup.class);
			if (group != null && method.isAnnotationPresent(Provides.class))
			{
				return group.value();
			}
		}
		return null;
	}

	public Client getClient()
	{
		return client;
	}

	public Injector getInjector()
	{
		return injector;
	}

	public Plugin getPlugin()
	{
		return plugin;
	}

	public EventBus getEventBus()
	{
		return injector.getInstance(EventBus.class);
	}

	public ConfigManager getConfigManager()
	{
		return injector.getInstance(ConfigManager.class);
	}

	public OverlayManager getOverlayManager()
	{
		return injector.getInstance(OverlayManager.class);
	}

	public void post(Object event)
	{
		getEventBus().post(event);
	}

	/** Advances one game tick; returns the client's actions since the last tick, then the log lines. */
	public List<String> tick()
	{
		client.setTickCount(client.getTickCount() + 1);
		getEventBus().post(new GameTick());
		List<String> out = client.drainActions();
		out.addAll(Log.drain());
		return out;
	}

	/** The overlays drawn on a transparent canvas-sized image. */
	public BufferedImage render()
	{
		BufferedImage image = new BufferedImage(client.canvasWidth, client.canvasHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		getOverlayManager().renderAll(graphics);
		graphics.dispose();
		return image;
	}

	public void stop()
	{
		try
		{
			plugin.shutDown();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot stop " + plugin.getClass().getName() + ": " + e, e);
		}
		getEventBus().unregister(plugin);
	}
}
