// Stand-in for the game's WorldProvider: here it only knows its dimension.
package net.minecraft.world;

public class WorldProvider
{
	private final int dimension;

	public WorldProvider(int dimension)
	{
		this.dimension = dimension;
	}

	public int func_177502_q()
	{
		return dimension;
	}
}
