// Stand-in for the host: builds the injector, loads a plug-in into it and drives it a game tick at a time.
package net.runelite.client;

import com.google.inject.AbstractModule;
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
	private final EventBus eventBus;
	private final ConfigManager configManager;
	private final OverlayManager overlayManager;

	private RuneLite(Client client, Injector injector, Plugin plugin)
	{
		this.client = client;
		this.injector = injector;
		this.plugin = plugin;
		this.eventBus = injector.getInstance(EventBus.class);
		this.configManager = injector.getInstance(ConfigManager.class);
		this.overlayManager = injector.getInstance(OverlayManager.class);
	}

	/** Loads the plug-in against the client, its config entries (key -> JSON text) set first, and starts it. */
	public static RuneLite start(Client client, Map<String, String> config, Class<? extends Plugin> pluginClass)
	{
		Static.setClient(client);
		Injector parent = Guice.createInjector(new AbstractModule()
		{
			@Override
			protected void configure()
			{
				bind(Client.class).toInstance(client);
				bind(EventBus.class).in(Scopes.SINGLETON);
				bind(ConfigManager.class).in(Scopes.SINGLETON);
				bind(OverlayManager.class).in(Scopes.SINGLETON);
				bind(ClientToolbar.class).in(Scopes.SINGLETON);
			}
		});

		String group = configGroup(pluginClass);
		if (!config.isEmpty() && group == null)
		{
			throw new IllegalArgumentException(pluginClass.getName() + " provides no @ConfigGroup config for the config entries");
		}
		ConfigManager configManager = parent.getInstance(ConfigManager.class);
		config.forEach((key, value) -> configManager.setConfiguration(group, key, value));

		Plugin plugin;
		try
		{
			plugin = pluginClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("cannot create " + pluginClass.getName() + ": " + e, e);
		}
		Injector child = parent.createChildInjector(new AbstractModule()
		{
			@Override
			@SuppressWarnings("unchecked")
			protected void configure()
			{
				bind((Class<Plugin>) pluginClass).toInstance(plugin);
				install(plugin);
			}
		});

		RuneLite host = new RuneLite(client, child, plugin);
		try
		{
			plugin.startUp();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("start of " + pluginClass.getSimpleName() + " failed: " + e, e);
		}
		host.eventBus.register(plugin);
		return host;
	}

	/** The group of the config interface the plug-in's @Provides method returns, or null. */
	private static String configGroup(Class<?> pluginClass)
	{
		for (Class<?> type = pluginClass; type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				ConfigGroup group = method.getReturnType().getAnnotation(ConfigGroup.class);
				if (method.isAnnotationPresent(Provides.class) && group != null)
				{
					return group.value();
				}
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
		return eventBus;
	}

	public ConfigManager getConfigManager()
	{
		return configManager;
	}

	public OverlayManager getOverlayManager()
	{
		return overlayManager;
	}

	public void post(Object event)
	{
		eventBus.post(event);
	}

	/** Advances one game tick; returns what the plug-in did since the last tick, then the log lines. */
	public List<String> tick()
	{
		client.setTickCount(client.getTickCount() + 1);
		eventBus.post(new GameTick());
		List<String> out = client.drainActions();
		out.addAll(Log.drain());
		return out;
	}

	public BufferedImage render()
	{
		BufferedImage image = new BufferedImage(client.canvasWidth, client.canvasHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		try
		{
			overlayManager.renderAll(graphics);
		}
		finally
		{
			graphics.dispose();
		}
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
			throw new IllegalStateException("stop of " + plugin.getClass().getSimpleName() + " failed: " + e, e);
		}
		finally
		{
			eventBus.unregister(plugin);
		}
	}
}
