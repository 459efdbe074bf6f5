// Stand-in for the game's ICommand.
package net.minecraft.command;

import java.util.List;

import net.minecraft.util.BlockPos;

/**
 * Lacks the game's aliases and ordering.
 */
public interface ICommand
{
	String func_71517_b();

	String func_71518_a(ICommandSender sender);

	void func_71515_b(ICommandSender sender, String[] args);

	boolean func_71519_b(ICommandSender sender);

	List func_180525_a(ICommandSender sender, String[] args, BlockPos pos);
}
