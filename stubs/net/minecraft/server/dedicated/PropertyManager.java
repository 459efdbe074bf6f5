// Stand-in for the game's PropertyManager: loads a properties file, adds the defaults it lacks and saves it.
package net.minecraft.server.dedicated;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class PropertyManager
{
	private final Properties properties = new Properties();

	public PropertyManager(File file)
	{
		try
		{
			if (file.exists())
			{
				try (InputStream in = new FileInputStream(file))
				{
					properties.load(in);
				}
			}

			properties.putIfAbsent("level-name", "world");
			properties.putIfAbsent("motd", "A Minecraft Server");
			properties.putIfAbsent("max-players", "20");

			try (OutputStream out = new FileOutputStream(file))
			{
				properties.store(out, "Minecraft server properties");
			}
		}
		catch (IOException e)
		{
			// Failures throw here; the game logs them and writes a fresh file instead.
			throw new UncheckedIOException(e);
		}
	}
}
