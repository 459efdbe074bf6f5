// Stand-in for the game's TileEntityChest: a chest with an optional custom name.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntityChest extends TileEntity
{
	public String customName;

	public TileEntityChest()
	{
		super("Chest");
	}

	@Override
	public void func_145841_b(NBTTagCompound tag)
	{
		super.func_145841_b(tag);

		if (customName != null)
		{
			tag.setString("CustomName", customName);
		}
	}
}
