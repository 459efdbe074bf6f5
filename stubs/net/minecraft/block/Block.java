// Stand-in for the game's Block: a kind of block with one state, which prints as its name.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class Block
{
	private final IBlockState defaultState;

	public Block(final String name)
	{
		defaultState = new IBlockState()
		{
			@Override
			public Block func_177230_c()
			{
				return Block.this;
			}

			@Override
			public String toString()
			{
				return "minecraft:" + name;
			}
		};
	}

	public IBlockState func_176223_P()
	{
		return defaultState;
	}
}
