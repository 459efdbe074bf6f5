// Stand-in for the game's IChunkProvider.
package net.minecraft.world.chunk;

public interface IChunkProvider
{
	Chunk provideChunk(int chunkX, int chunkZ);
}
