// Stand-in for the game's ScaledResolution: the GUI scale for the display, and the display in GUI units.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution
{
	private final int scaleFactor, width, height;

	public ScaledResolution(Minecraft mc)
	{
		int limit = mc.field_71474_y.guiScale == 0 ? 1000 : mc.field_71474_y.guiScale;
		int scale = 1;

		while (scale < limit && mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240)
		{
			scale++;
		}

		scaleFactor = scale;
		width = mc.displayWidth / scale;
		height = mc.displayHeight / scale;
	}

	public int func_78325_e()
	{
		return scaleFactor;
	}

	public int func_78326_a()
	{
		return width;
	}

	public int func_78328_b()
	{
		return height;
	}
}
