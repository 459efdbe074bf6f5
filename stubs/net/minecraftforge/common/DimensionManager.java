// Stand-in for Forge's DimensionManager: finds the running server's world of a dimension.
package net.minecraftforge.common;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class DimensionManager
{
	public static WorldServer getWorld(int id)
	{
		if (MinecraftServer.func_71276_C() != null)
		{
			for (WorldServer world : MinecraftServer.func_71276_C().field_71305_c)
			{
				if (world.field_73011_w.func_177502_q() == id)
				{
					return world;
				}
			}
		}

		return null;
	}
}
