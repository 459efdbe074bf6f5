// Stand-in for the game's EntityPlayerMP: a player on the server with an op level (0 for none).
package net.minecraft.entity.player;

import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{
	private final int opLevel;

	public EntityPlayerMP(World world, int opLevel)
	{
		super(world);
		this.opLevel = opLevel;
	}

	@Override
	public boolean func_70003_b(int permissionLevel, String commandName)
	{
		return permissionLevel <= opLevel;
	}
}
