// Stand-in for the host: drawing helpers for overlays.
package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

public class OverlayUtil
{
	private static final int FILL_ALPHA = 50;

	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color)
	{
		renderPolygon(graphics, shape, color, color, new BasicStroke(2));
	}

	/** Outlines the shape in the border colour and fills it with the fill colour at low alpha. */
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color borderColor, Color fillColor, Stroke stroke)
	{
		Color oldColor = graphics.getColor();
		Stroke oldStroke = graphics.getStroke();
		graphics.setColor(borderColor);
		graphics.setStroke(stroke);
		graphics.draw(shape);
		graphics.setColor(new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), FILL_ALPHA));
		graphics.fill(shape);
		graphics.setColor(oldColor);
		graphics.setStroke(oldStroke);
	}
}
