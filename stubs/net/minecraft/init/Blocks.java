// Stand-in for the game's Blocks: air and the blocks of the example world.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks
{
	public static final Block field_150350_a = new Block("air");
	public static final Block stone = new Block("stone");
	public static final Block dirt = new Block("dirt");
	public static final Block chest = new Block("chest");
}
