// Stand-in for the host: a panel drawing its children one under the other on a dark background.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final Color BACKGROUND = new Color(70, 61, 50, 156);
	private static final int GAP = 1;

	/** Insets: x left, y top, width right, height bottom. */
	private Rectangle border = new Rectangle(4, 4, 4, 4);
	private Dimension preferredSize = new Dimension(129, 0);
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Measure first (drawing clipped away), then fill the background and draw for real.
		Graphics2D probe = (Graphics2D) graphics.create();
		probe.setClip(0, 0, 0, 0);
		Dimension size = drawChildren(probe);
		probe.dispose();
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, size.width, size.height);
		drawChildren(graphics);
		return size;
	}

	private Dimension drawChildren(Graphics2D graphics)
	{
		int inner = preferredSize.width - border.x - border.width;
		int width = preferredSize.width;
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			if (child instanceof LineComponent)
			{
				((LineComponent) child).width = inner;
			}
			else if (child instanceof TitleComponent)
			{
				((TitleComponent) child).width = inner;
			}
			Graphics2D g = (Graphics2D) graphics.create();
			g.translate(border.x, y);
			Dimension size = child.render(g);
			g.dispose();
			if (size != null)
			{
				y += size.height + GAP;
				width = Math.max(width, size.width + border.x + border.width);
			}
		}
		return new Dimension(width, Math.max(preferredSize.height, y + border.height));
	}
}
