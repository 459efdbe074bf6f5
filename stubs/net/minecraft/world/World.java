// Stand-in for the game's World: blocks kept in chunks, block edits and block ray traces.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;

public class World
{
	public final WorldProvider field_73011_w;
	private final IChunkProvider chunkProvider;

	public World(int dimension, IChunkProvider chunkProvider)
	{
		field_73011_w = new WorldProvider(dimension);
		this.chunkProvider = chunkProvider;
	}

	public IChunkProvider func_72863_F()
	{
		return chunkProvider;
	}

	public Chunk func_175726_f(BlockPos pos)
	{
		return chunkProvider.provideChunk(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state)
	{
		func_175726_f(pos).setBlockState(pos, state);
		// Always true here; the game returns false for an invalid position or an unchanged state.
		return true;
	}

	public void setTileEntity(BlockPos pos, TileEntity tileEntity)
	{
		tileEntity.setPos(pos);
		func_175726_f(pos).func_177434_r().put(pos, tileEntity);
	}

	/** The first block that is not air on the segment from..to, walked in hundredths of a block. */
	public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to)
	{
		double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
		// The game walks the ray block by block and tests each block's bounds.
		int steps = (int)(Math.sqrt(dx * dx + dy * dy + dz * dz) * 100) + 1;

		for (int i = 0; i <= steps; i++)
		{
			double t = (double)i / steps;
			BlockPos pos = new BlockPos((int)Math.floor(from.field_72450_a + dx * t), (int)Math.floor(from.field_72448_b + dy * t), (int)Math.floor(from.field_72449_c + dz * t));

			if (func_175726_f(pos).func_177435_g(pos).func_177230_c() != Blocks.field_150350_a)
			{
				return new MovingObjectPosition(pos);
			}
		}

		return null;
	}
}
