// Stand-in for the host: the attack style a weapon fights with.
package com.openosrs.client.util;

public enum WeaponStyle
{
	MELEE, RANGE, MAGIC
}
