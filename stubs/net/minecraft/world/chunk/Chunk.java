// Stand-in for the game's Chunk: the block states (air where unset) and tile entities of a 16x16 column.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;

public class Chunk
{
	private final Map<BlockPos, IBlockState> states = new HashMap<BlockPos, IBlockState>();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();

	public IBlockState func_177435_g(BlockPos pos)
	{
		IBlockState state = states.get(pos);
		return state == null ? Blocks.field_150350_a.func_176223_P() : state;
	}

	public Map func_177434_r()
	{
		return tileEntities;
	}

	/** Sets a block; the tile entity that stood there goes with the old block. */
	public void setBlockState(BlockPos pos, IBlockState state)
	{
		tileEntities.remove(pos);

		if (state.func_177230_c() == Blocks.field_150350_a)
		{
			states.remove(pos);
		}
		else
		{
			states.put(pos, state);
		}
	}
}
