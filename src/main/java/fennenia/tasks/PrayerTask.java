package fennenia.tasks;

import com.openosrs.client.util.WeaponMap;
import com.openosrs.client.util.WeaponStyle;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fennenia.SquireFenneniaConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Pray", priority = Integer.MAX_VALUE)
public class PrayerTask extends BaseFenneniaFightTask
{
	protected @Inject PrayerTask(Client client, TaskContext taskContext, SquireFenneniaConfig config)
	{
		super(client, taskContext, config);
	}

	@Override
	public boolean act()
	{
		if (context.getFennenia(true) == null)
		{
			if (Prayers.anyActive())
			{
				Prayers.disableAll();
				return true;
			}
			return false;
		}
		List<Prayer> prayers = new ArrayList<Prayer>();
		prayers.add(Prayer.PROTECT_FROM_MAGIC);
		prayers.addAll(getCombatPrayers());
		Prayers.flick(prayers);
		return true;
	}

	private List<Prayer> getRangedPrayers()
	{
		// Lower-tier prayers while the varbit is unset
		if (Vars.getBit(0x5FDB & ~0x4A90) == ((0x3D85 & ~0x3385) & (0x872F & ~0x836F) & 0))
		{
			return List.of(Prayer.EAGLE_EYE, Prayer.STEEL_SKIN);
		}

		return Collections.singletonList(Prayer.RIGOUR);
	}

	private List<Prayer> getCombatPrayers()
	{
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

		if (weapon == null)
		{
			return getMeleePrayers();
		}

		return WeaponMap.StyleMap.getOrDefault(weapon.getId(), WeaponStyle.MELEE) == WeaponStyle.MELEE
				? getMeleePrayers()
				: getRangedPrayers();
	}

	private List<Prayer> getMeleePrayers()
	{
		// Lower-tier prayers while the varbit is unset
		if (Vars.getBit(3909) == ((0x5E79 & ~0x270) & (0x6FFF & ~0x280) & 0))
		{
			return List.of(Prayer.ULTIMATE_STRENGTH, Prayer.INCREDIBLE_REFLEXES);
		}

		return Skills.getLevel(Skill.PRAYER) < (16 + 21 - 36 + 210 ^ 32 + 28 - 10 + 99) ? Collections.singletonList(Prayer.CHIVALRY) : Collections.singletonList(Prayer.PIETY);
	}
}
