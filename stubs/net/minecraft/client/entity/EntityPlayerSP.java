// Stand-in for the game's EntityPlayerSP: the client's own player, who may run level 0 commands only.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer
{
	public EntityPlayerSP(World world)
	{
		super(world);
	}

	@Override
	public boolean func_70003_b(int permissionLevel, String commandName)
	{
		return permissionLevel == 0;
	}
}
