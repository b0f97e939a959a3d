// Stand-in for the host: formats durations.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	/** "HH:MM:SS"; the hours may exceed 24. */
	public static String format(Duration d)
	{
		return String.format("%02d:%02d:%02d", d.toHours(), d.toMinutesPart(), d.toSecondsPart());
	}
}
