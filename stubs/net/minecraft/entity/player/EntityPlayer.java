// Stand-in for the game's EntityPlayer: a position, a view direction and chat to standard output.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class EntityPlayer implements ICommandSender
{
	public double field_70165_t, field_70163_u, field_70161_v;
	/** Degrees: yaw 0 faces +z, pitch 90 faces down. */
	public float rotationYaw, rotationPitch;
	public World field_70170_p;

	public EntityPlayer(World world)
	{
		field_70170_p = world;
	}

	@Override
	public World func_130014_f_()
	{
		return field_70170_p;
	}

	@Override
	public void func_145747_a(IChatComponent message)
	{
		System.out.println(message.getUnformattedText());
	}

	public float func_70047_e()
	{
		return 1.62F;
	}

	public Vec3 func_70676_i(float partialTicks)
	{
		double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
}
