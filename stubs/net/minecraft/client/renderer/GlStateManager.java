// Stand-in for the game's GlStateManager: keeps the current colour and whether textures are on.
package net.minecraft.client.renderer;

public class GlStateManager
{
	private static float[] color = { 1, 1, 1, 1 };
	private static boolean texture2D = true;

	public static void func_179131_c(float red, float green, float blue, float alpha)
	{
		color = new float[] { red, green, blue, alpha };
	}

	public static void func_179090_x()
	{
		texture2D = false;
	}

	public static void func_179098_w()
	{
		texture2D = true;
	}
}
