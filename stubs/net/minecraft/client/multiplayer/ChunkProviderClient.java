// Stand-in for the game's ChunkProviderClient: the chunks the client has loaded, an EmptyChunk elsewhere.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderClient implements IChunkProvider
{
	private final Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();
	private List field_73237_c = new ArrayList();

	public void loadChunk(int chunkX, int chunkZ)
	{
		Chunk chunk = new Chunk();
		chunks.put(Arrays.asList(chunkX, chunkZ), chunk);
		field_73237_c.add(chunk);
	}

	@Override
	public Chunk provideChunk(int chunkX, int chunkZ)
	{
		Chunk chunk = chunks.get(Arrays.asList(chunkX, chunkZ));
		// Each miss gives a new EmptyChunk here, whereas the game reuses one blank chunk.
		return chunk == null ? new EmptyChunk() : chunk;
	}
}
