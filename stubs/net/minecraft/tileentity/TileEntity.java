// Stand-in for the game's TileEntity: a block's extra data, saved with its id and position.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.BlockPos;

public class TileEntity
{
	private final String id;
	private BlockPos pos;

	public TileEntity(String id)
	{
		this.id = id;
	}

	public void func_145841_b(NBTTagCompound tag)
	{
		tag.setString("id", id);
		tag.setInteger("x", pos.func_177958_n());
		tag.setInteger("y", pos.func_177956_o());
		tag.setInteger("z", pos.func_177952_p());
	}

	public BlockPos func_174877_v()
	{
		return pos;
	}

	public void setPos(BlockPos pos)
	{
		this.pos = pos;
	}
}
