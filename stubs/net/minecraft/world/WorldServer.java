// Stand-in for the game's WorldServer: a server world of one dimension.
package net.minecraft.world;

import net.minecraft.world.gen.ChunkProviderServer;

public class WorldServer extends World
{
	public WorldServer(int dimension)
	{
		super(dimension, new ChunkProviderServer());
	}
}
