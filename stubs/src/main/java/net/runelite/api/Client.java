// Stand-in for the host: the game client, reduced to a plain holder of the world the plug-in asks about.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class Client
{
	public int tickCount;
	public GameState gameState = GameState.LOGGED_IN;
	public int[] mapRegions = new int[0];
	public boolean instanced;
	/** World offset of the instance template: template point = instance point + offset. */
	public int templateDx;
	public int templateDy;
	public int plane;
	/** Scene base; when unset the scene is 104 tiles centred on the local player. */
	public Integer baseX;
	public Integer baseY;
	public int canvasWidth = 512;
	public int canvasHeight = 512;

	public Player localPlayer = new Player();
	public List<NPC> npcs = new ArrayList<>();
	public List<TileObject> objects = new ArrayList<>();
	public List<TileItem> groundItems = new ArrayList<>();
	public List<Projectile> projectiles = new ArrayList<>();
	public Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
	public Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	public Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public Map<Integer, Integer> varbits = new HashMap<>();
	public Map<Integer, Integer> varps = new HashMap<>();
	/** Widgets by packed id (group &lt;&lt; 16 | child); only these exist, visible unless hidden. */
	public Map<Integer, Widget> widgets = new HashMap<>();

	public List<Item> inventory = new ArrayList<>();
	public Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public boolean bankPinOpen;

	public boolean insideHouse;
	public String houseLocation;
	public boolean poolDrinkUseful;
	public boolean canEnterHouse;

	public boolean dialogCanContinue;
	public boolean dialogOptions;
	public boolean enterInputOpen;

	public int specialEnergy = 100;
	public boolean specEnabled;
	public boolean venomed;
	public boolean poisoned;
	public boolean antifired;
	public boolean superAntifired;
	public Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public LocalPoint localDestination;

	private final transient List<String> actions = new ArrayList<>();

	public int getTickCount()
	{
		return tickCount;
	}

	public void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	public GameState getGameState()
	{
		return gameState;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getPlane()
	{
		return plane;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public int getBaseX()
	{
		return baseX != null ? baseX : localPlayer.getWorldLocation().getX() - 52;
	}

	public int getBaseY()
	{
		return baseY != null ? baseY : localPlayer.getWorldLocation().getY() - 52;
	}

	public ItemComposition getItemComposition(int id)
	{
		return itemDefinitions.get(id);
	}

	/**
	 * Unset skills read as level 1 in this stub; the RuneLite client reports the player's actual
	 * level.
	 */
	public int getRealSkillLevel(Skill skill)
	{
		return realLevels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}

	public LocalPoint getLocalDestinationLocation()
	{
		return localDestination;
	}

	public void setDestination(WorldPoint point)
	{
		localDestination = point == null ? null : LocalPoint.fromWorld(this, point);
	}

	/** Records one action the plug-in took this tick. */
	public void log(String action)
	{
		actions.add(action);
	}

	public List<String> getActions()
	{
		return actions;
	}

	/** Hands out the actions logged so far and forgets them. */
	public List<String> drainActions()
	{
		List<String> out = new ArrayList<>(actions);
		actions.clear();
		return out;
	}
}
