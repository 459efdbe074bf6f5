// Stand-in for the game's EmptyChunk: what the client sees where no chunk is loaded; it holds nothing.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.BlockPos;

public class EmptyChunk extends Chunk
{
	@Override
	public void setBlockState(BlockPos pos, IBlockState state)
	{
	}
}
