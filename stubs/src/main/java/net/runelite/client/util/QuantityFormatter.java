// Stand-in for the host: formats quantities the way the game shows stacks.
package net.runelite.client.util;

public class QuantityFormatter
{
	/** Below 1,000 the plain number; else K, M or B with at most one (truncated) decimal, ".0" dropped. */
	public static String quantityToRSDecimalStack(int quantity)
	{
		// RuneLite keeps four digits plain; here only below 1,000.
		long abs = Math.abs((long) quantity);
		if (abs < 1_000)
		{
			return String.valueOf(quantity);
		}
		long divisor = abs >= 1_000_000_000 ? 1_000_000_000 : abs >= 1_000_000 ? 1_000_000 : 1_000;
		String suffix = divisor == 1_000_000_000 ? "B" : divisor == 1_000_000 ? "M" : "K";
		long tenths = abs * 10 / divisor;
		String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10;
		return (quantity < 0 ? "-" : "") + number + suffix;
	}
}
