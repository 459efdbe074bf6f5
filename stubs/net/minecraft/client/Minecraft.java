// Stand-in for the game's Minecraft: the running client, with its player, world, settings, game dir,
// profiler and display size.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.profiler.Profiler;
import net.minecraft.world.World;

public class Minecraft
{
	private static Minecraft instance;
	public EntityPlayerSP field_71439_g;
	public World field_71441_e;
	public final GameSettings field_71474_y;
	public final File field_71412_D;
	public final Profiler field_71424_I = new Profiler();
	public int displayWidth = 854, displayHeight = 480;

	public Minecraft(File gameDir)
	{
		instance = this;
		field_71412_D = gameDir;
		field_71474_y = new GameSettings(gameDir);
	}

	public static Minecraft func_71410_x()
	{
		return instance;
	}
}
