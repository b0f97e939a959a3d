// Stand-in for the host: one line of text, left part at the left, right part right-aligned.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private static final int GAP = 4;

	private final String left;
	private final String right;
	private final Color leftColor;
	private final Color rightColor;
	/** The width to fill, set by the panel; 0 means just wide enough. */
	int width;

	private LineComponent(String left, String right, Color leftColor, Color rightColor)
	{
		this.left = left;
		this.right = right;
		this.leftColor = leftColor;
		this.rightColor = rightColor;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int leftWidth = left == null ? 0 : metrics.stringWidth(left);
		int rightWidth = right == null ? 0 : metrics.stringWidth(right);
		int total = Math.max(width, leftWidth + GAP + rightWidth);
		if (left != null)
		{
			graphics.setColor(leftColor);
			graphics.drawString(left, 0, metrics.getAscent());
		}
		if (right != null)
		{
			graphics.setColor(rightColor);
			graphics.drawString(right, total - rightWidth, metrics.getAscent());
		}
		return new Dimension(total, metrics.getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;
		private Color leftColor = Color.WHITE;
		private Color rightColor = Color.WHITE;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public Builder leftColor(Color leftColor)
		{
			this.leftColor = leftColor;
			return this;
		}

		public Builder rightColor(Color rightColor)
		{
			this.rightColor = rightColor;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right, leftColor, rightColor);
		}
	}
}
