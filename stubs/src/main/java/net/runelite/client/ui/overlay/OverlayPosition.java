// Stand-in for the host: where an overlay sits on the canvas.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	DYNAMIC, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
