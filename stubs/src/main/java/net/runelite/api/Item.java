// Stand-in for the host: an item in the inventory, equipment or bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item extends Interactable
{
	public int id;
	public int quantity = 1;
	public boolean tradable = true;

	public Item()
	{
	}

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public boolean isTradable()
	{
		return tradable;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions != null && Arrays.stream(actions).filter(Objects::nonNull).anyMatch(filter);
	}

	/**
	 * Only logs a line on the client; unethicalite's version uses the item in the game.
	 */
	public void useOn(Item target)
	{
		Static.getClient().log("use " + name + " on " + (target == null ? null : target.getName()));
	}
}
