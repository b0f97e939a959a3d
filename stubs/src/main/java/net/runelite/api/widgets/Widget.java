// Stand-in for the host: an interface component; exists only where the client holds it.
package net.runelite.api.widgets;

import net.runelite.api.Interactable;

public class Widget extends Interactable
{
	public int id;
	public boolean hidden;
	public Widget[] children;

	public int getId()
	{
		return id;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public Widget[] getChildren()
	{
		return children;
	}

	public static int pack(int group, int child)
	{
		return group << 16 | child;
	}
}
