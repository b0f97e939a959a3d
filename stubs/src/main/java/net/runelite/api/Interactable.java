// Stand-in for the host: a thing offering named actions; acting logs one line on the client.
package net.runelite.api;

import java.util.Arrays;

import net.unethicalite.client.Static;

public abstract class Interactable
{
	public String name;
	public String[] actions = new String[0];

	public String getName()
	{
		return name;
	}

	public String[] getActions()
	{
		return actions;
	}

	public boolean hasAction(String action)
	{
		return action != null && !action.isEmpty() && actions != null && Arrays.asList(actions).contains(action);
	}

	/** Logs "Name: Action", or "no action X on Name" when the thing does not offer it. */
	public void interact(String action)
	{
		if (!hasAction(action))
		{
			Static.getClient().log("no action " + action + " on " + name);
			return;
		}
		Static.getClient().log(name + ": " + action);
	}
}
