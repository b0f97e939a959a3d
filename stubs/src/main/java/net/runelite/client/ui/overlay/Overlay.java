// Stand-in for the host: something drawn over the game.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

public abstract class Overlay implements LayoutableRenderableEntity
{
	private OverlayLayer layer = OverlayLayer.UNDER_WIDGETS;
	private OverlayPosition position = OverlayPosition.TOP_LEFT;

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	@Override
	public abstract Dimension render(Graphics2D graphics);
}
