// Stand-in for the game's MinecraftServer: the worlds of dimensions 0, -1 and 1, the command handler,
// and the console, which may run every command and prints its chat to standard output.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public abstract class MinecraftServer implements ICommandSender
{
	private static MinecraftServer instance;
	public WorldServer[] field_71305_c = { new WorldServer(0), new WorldServer(-1), new WorldServer(1) };
	public final CommandHandler commandManager = new CommandHandler();

	public MinecraftServer()
	{
		instance = this;
	}

	public static MinecraftServer func_71276_C()
	{
		return instance;
	}

	@Override
	public World func_130014_f_()
	{
		return field_71305_c[0];
	}

	@Override
	public void func_145747_a(IChatComponent message)
	{
		System.out.println(message.getUnformattedText());
	}

	@Override
	public boolean func_70003_b(int permissionLevel, String commandName)
	{
		return true;
	}
}
