// Stand-in for the host: runs the tasks once a game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> byPriority;
	private String currentTask;
	private boolean stopped;

	public TaskManager(List<Task> tasks)
	{
		byPriority = new ArrayList<>(tasks);
		byPriority.sort(Comparator.comparingInt(Task::priority).reversed());
	}

	/**
	 * Runs the awake tasks by descending priority (stable); every sleeping task's sleep counts down one tick.
	 * A task whose run() returns true becomes the current task and, when blocking, ends the tick.
	 */
	public void tick()
	{
		if (stopped)
		{
			return;
		}
		currentTask = null;
		List<Task> awake = new ArrayList<>();
		for (Task task : byPriority)
		{
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
			}
			else
			{
				awake.add(task);
			}
		}
		for (Task task : awake)
		{
			if (stopped)
			{
				return;
			}
			try
			{
				if (task.run())
				{
					currentTask = task.getName();
					if (task.blocking())
					{
						return;
					}
				}
			}
			catch (Exception e)
			{
				Log.error("Task " + task.getName() + " failed", e);
			}
		}
	}

	public void stop()
	{
		stopped = true;
	}

	/** The name of the task that acted this tick, or null when none did. */
	public String getCurrentTask()
	{
		return currentTask;
	}

}
