// Stand-in for the host: chat dialogs and the amount input.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean canContinue()
	{
		return Static.getClient().dialogCanContinue;
	}

	public static boolean isViewingOptions()
	{
		return Static.getClient().dialogOptions;
	}

	public static void chooseOption(int option)
	{
		// Only logs; no option is chosen.
		Static.getClient().log("choose option " + option);
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().log("enter amount " + amount);
	}
}
