// Stand-in for the host: a varbit or varp changed (-1 where it names none).
package net.runelite.api.events;

public class VarbitChanged
{
	private final int varpId;
	private final int varbitId;
	private final int value;

	public VarbitChanged(int varpId, int varbitId, int value)
	{
		this.varpId = varpId;
		this.varbitId = varbitId;
		this.value = value;
	}

	public int getVarpId()
	{
		return varpId;
	}

	public int getValue()
	{
		return value;
	}
}
