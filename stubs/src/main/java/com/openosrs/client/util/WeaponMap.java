// Stand-in for the host: weapon ids to their style, a few of them.
package com.openosrs.client.util;

import java.util.Map;

public class WeaponMap
{
	/**
	 * Holds just these thirteen weapon ids, and any other id looks up null; the OpenOSRS map
	 * covers far more weapons.
	 */
	public static final Map<Integer, WeaponStyle> StyleMap = Map.ofEntries(
		Map.entry(861, WeaponStyle.RANGE),
		Map.entry(9185, WeaponStyle.RANGE),
		Map.entry(11785, WeaponStyle.RANGE),
		Map.entry(21902, WeaponStyle.RANGE),
		Map.entry(12926, WeaponStyle.RANGE),
		Map.entry(4151, WeaponStyle.MELEE),
		Map.entry(1333, WeaponStyle.MELEE),
		Map.entry(4587, WeaponStyle.MELEE),
		Map.entry(1305, WeaponStyle.MELEE),
		Map.entry(11804, WeaponStyle.MELEE),
		Map.entry(1381, WeaponStyle.MAGIC),
		Map.entry(4675, WeaponStyle.MAGIC),
		Map.entry(11791, WeaponStyle.MAGIC));
}
