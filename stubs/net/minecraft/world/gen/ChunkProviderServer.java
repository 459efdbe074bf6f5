// Stand-in for the game's ChunkProviderServer: a chunk not yet loaded is made, empty, and loaded.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderServer implements IChunkProvider
{
	private final Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();
	private final List<Chunk> loadedChunks = new ArrayList<Chunk>();

	@Override
	public Chunk provideChunk(int chunkX, int chunkZ)
	{
		Chunk chunk = chunks.get(Arrays.asList(chunkX, chunkZ));

		if (chunk == null)
		{
			// Made empty here; the game reads the chunk from disk or generates its terrain.
			chunk = new Chunk();
			chunks.put(Arrays.asList(chunkX, chunkZ), chunk);
			loadedChunks.add(chunk);
		}

		return chunk;
	}

	public List func_152380_a()
	{
		return loadedChunks;
	}
}
