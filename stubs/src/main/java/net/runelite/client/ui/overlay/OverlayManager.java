// Stand-in for the host: keeps the overlays and draws them in order.
package net.runelite.client.ui.overlay;

import gg.normetro.client.util.Log;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public boolean add(Overlay overlay)
	{
		if (overlay == null || overlays.contains(overlay))
		{
			return false;
		}
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay)
	{
		return overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return Collections.unmodifiableList(overlays);
	}

	/** Draws each overlay on its own copy of the graphics; one that throws is logged and the rest still draw. */
	public void renderAll(Graphics2D graphics)
	{
		for (Overlay overlay : new ArrayList<>(overlays))
		{
			Graphics2D g = (Graphics2D) graphics.create();
			try
			{
				overlay.render(g);
			}
			catch (Exception e)
			{
				Log.error("Overlay " + overlay.getClass().getSimpleName() + " failed", e);
			}
			finally
			{
				g.dispose();
			}
		}
	}
}
