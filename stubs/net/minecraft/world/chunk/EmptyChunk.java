// Stand-in for the game's EmptyChunk: what the client sees where no chunk is loaded.
package net.minecraft.world.chunk;

public class EmptyChunk extends Chunk
{
}
