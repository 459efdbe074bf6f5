// Stand-in for the game's Tessellator and the screen: draw puts the quads onto this frame, and the
// last whole frame is painted only when asked (for a screenshot).
package net.minecraft.client.renderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

public class Tessellator
{
	private static final Tessellator INSTANCE = new Tessellator();
	private final WorldRenderer renderer = new WorldRenderer();
	private List<double[]> frame = new ArrayList<double[]>(), lastFrame = frame;

	public static Tessellator func_178181_a()
	{
		return INSTANCE;
	}

	public WorldRenderer func_178180_c()
	{
		return renderer;
	}

	public void func_78381_a()
	{
		frame.addAll(renderer.vertices);
		renderer.vertices.clear();
	}

	/** The quads drawn in this frame so far. */
	public int quads()
	{
		return frame.size() / 4;
	}

	public void endFrame()
	{
		lastFrame = frame;
		frame = new ArrayList<double[]>();
	}

	/** Paints the last frame's quads; GUI coordinates times the scale factor give pixels. */
	public void paint(Graphics2D graphics, int scale)
	{
		for (int i = 0; i + 3 < lastFrame.size(); i += 4)
		{
			Path2D.Double quad = new Path2D.Double();
			quad.moveTo(lastFrame.get(i)[0] * scale, lastFrame.get(i)[1] * scale);

			for (int j = 1; j < 4; j++)
			{
				quad.lineTo(lastFrame.get(i + j)[0] * scale, lastFrame.get(i + j)[1] * scale);
			}

			graphics.setColor(new Color((int)lastFrame.get(i)[2], true));
			graphics.fill(quad);
		}
	}
}
