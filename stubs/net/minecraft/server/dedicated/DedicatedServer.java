// Stand-in for the game's DedicatedServer: a server with settings from server.properties in the working directory.
package net.minecraft.server.dedicated;

import java.io.File;

import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer
{
	private final PropertyManager settings = new PropertyManager(new File("server.properties"));
}
