// Stand-in for the game's GameSettings: a few options, saved as key:value lines to the options file.
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class GameSettings
{
	/** 0 is auto: as large as the display allows. */
	public int guiScale;
	public float fovSetting = 70;
	public int renderDistanceChunks = 8;
	public String language = "en_US";
	private File optionsFile;

	public GameSettings(File gameDir)
	{
		optionsFile = new File(gameDir, "options.txt");
	}

	public void func_74303_b()
	{
		try (PrintWriter out = new PrintWriter(optionsFile, "UTF-8"))
		{
			out.println("fov:" + fovSetting);
			out.println("renderDistance:" + renderDistanceChunks);
			out.println("guiScale:" + guiScale);
			out.println("lang:" + language);
		}
		catch (IOException e)
		{
			System.err.println("Failed to save options: " + e);
		}
	}
}
