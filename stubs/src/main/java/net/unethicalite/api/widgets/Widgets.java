// Stand-in for the host: looks up widgets the client holds.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return get(Widget.pack(group, child));
	}

	public static Widget get(int packedId)
	{
		return Static.getClient().widgets.get(packedId);
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && !widget.isHidden();
	}
}
