// Stand-in for the host: one step the task manager may run each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	/** Ticks the manager still skips this task for. */
	int sleepTicks;

	/** Returns true when the task acted this tick. */
	public abstract boolean run();

	/** Makes the manager skip this task for the next ticks ticks. */
	protected void sleep(int ticks)
	{
		sleepTicks = Math.max(0, ticks);
	}

	public String getName()
	{
		TaskDesc desc = getClass().getAnnotation(TaskDesc.class);
		return desc == null ? getClass().getSimpleName() : desc.name();
	}

	int priority()
	{
		TaskDesc desc = getClass().getAnnotation(TaskDesc.class);
		return desc == null ? 0 : desc.priority();
	}

	boolean blocking()
	{
		TaskDesc desc = getClass().getAnnotation(TaskDesc.class);
		return desc != null && desc.blocking();
	}
}
