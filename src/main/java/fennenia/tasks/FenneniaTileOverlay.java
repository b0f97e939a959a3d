package fennenia.tasks;

import com.google.inject.Inject;

import gg.normetro.fennenia.SquireFenneniaConfig;
import gg.normetro.fennenia.SquireFenneniaPlugin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.Iterator;
import java.util.Set;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class FenneniaTileOverlay extends Overlay
{
	private Set<WorldPoint> redTiles;
	private Set<WorldPoint> greenTiles;
	private final SquireFenneniaPlugin plugin;

	@Inject
	SquireFenneniaConfig config;

	public void renderDestinationTile(Graphics2D graphics2D, Color color)
	{
		LocalPoint localPoint = Static.getClient().getLocalDestinationLocation();
		if (isNotNull(localPoint))
		{
			Polygon polygon = Perspective.getCanvasTilePoly(Static.getClient(), localPoint);
			if (isNotNull(polygon))
			{
				OverlayUtil.renderPolygon(graphics2D, polygon, color, color, new BasicStroke(1.0f));
			}
		}
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	@Inject
	public FenneniaTileOverlay(SquireFenneniaConfig squireFenneniaConfig, SquireFenneniaPlugin squireFenneniaPlugin)
	{
		config = squireFenneniaConfig;
		plugin = squireFenneniaPlugin;
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	public Dimension render(Graphics2D graphics2D)
	{
		if (isNonZero(plugin.debugOverlaysDisabled() ? 1 : 0))
		{
			return null;
		}
		if (isZero(Static.getClient().isInInstancedRegion() ? 1 : 0))
		{
			return null;
		}
		Set<WorldPoint> set = isNull(greenTiles) ? Set.of() : greenTiles;
		renderTiles(set, graphics2D, Color.GREEN);
		set = isNull(redTiles) ? Set.of() : redTiles;
		renderTiles(set, graphics2D, Color.RED);
		renderDestinationTile(graphics2D, Color.CYAN);
		return null;
	}

	public void setRedTiles(Set<WorldPoint> set)
	{
		redTiles = set;
	}

	public void setGreenTiles(Set<WorldPoint> set)
	{
		greenTiles = set;
	}

	public void renderTiles(Set<WorldPoint> set, Graphics2D graphics2D, Color color)
	{
		Iterator<WorldPoint> iterator = set.iterator();
		while (isNonZero(iterator.hasNext() ? 1 : 0))
		{
			WorldPoint worldPoint = iterator.next();
			LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), worldPoint);
			if (isNull(localPoint))
			{
				continue;
			}
			Polygon polygon = Perspective.getCanvasTilePoly(Static.getClient(), localPoint);
			if (isNull(polygon))
			{
				continue;
			}
			OverlayUtil.renderPolygon(graphics2D, polygon, color);
		}
	}
}
