// Stand-in for the host: a plug-in that runs its tasks through a TaskManager once a game tick.
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	private final List<Task> registered = new ArrayList<>();
	private TaskManager manager;
	private Instant started;
	private boolean running;
	private boolean paintDisabled;
	private boolean debugOverlaysDisabled;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	public void startUp() throws Exception
	{
		List<Task> created = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			created.add(task);
			TaskDesc desc = type.getAnnotation(TaskDesc.class);
			if (desc != null && desc.register())
			{
				eventBus.register(task);
				registered.add(task);
			}
		}
		started = Instant.now();
		manager = new TaskManager(created);
		running = true;
		onStart();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (running)
		{
			manager.tick();
		}
	}

	/** Stops the tasks, unregisters the listening ones and calls onStop(), once. */
	public void forceStop()
	{
		if (!running)
		{
			return;
		}
		running = false;
		manager.stop();
		for (Task task : registered)
		{
			eventBus.unregister(task);
		}
		registered.clear();
		onStop();
	}

	@Override
	public void shutDown() throws Exception
	{
		if (running)
		{
			forceStop();
		}
	}

	public Instant getStarted()
	{
		return started;
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}

	public boolean debugOverlaysDisabled()
	{
		return debugOverlaysDisabled;
	}

	public void setDebugOverlaysDisabled(boolean debugOverlaysDisabled)
	{
		this.debugOverlaysDisabled = debugOverlaysDisabled;
	}
}
