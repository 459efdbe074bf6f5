// Stand-in for the game's WorldRenderer: collects coloured vertices (x, y and packed ARGB) for the Tessellator.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class WorldRenderer
{
	final List<double[]> vertices = new ArrayList<double[]>();
	private double x, y;
	private int color;

	/** Starts a batch; the stand-in draws quads (mode 7) only. */
	public void func_181668_a(int mode, VertexFormat format)
	{
		vertices.clear();
	}

	public WorldRenderer func_181662_b(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public WorldRenderer func_181669_b(int red, int green, int blue, int alpha)
	{
		color = alpha << 24 | red << 16 | green << 8 | blue;
		return this;
	}

	public void func_181675_d()
	{
		vertices.add(new double[] { x, y, color });
	}
}
