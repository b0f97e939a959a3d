// Stand-in for the host: the client's log, kept as a list of lines.
package gg.normetro.client.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Log
{
	private static final List<String> LINES = new ArrayList<>();

	public static void info(String msg)
	{
		LINES.add(msg);
	}

	public static void error(String msg, Throwable t)
	{
		LINES.add(msg + ": " + t);
	}

	public static List<String> lines()
	{
		return Collections.unmodifiableList(LINES);
	}

	/** Hands out the lines logged so far and forgets them. */
	public static List<String> drain()
	{
		List<String> out = new ArrayList<>(LINES);
		LINES.clear();
		return out;
	}
}
