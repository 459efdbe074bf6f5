/*
 * Provides a single "sampler" chat command that dispatches to SubCommand instances taken from
 * SubCommandRegistry by the first argument. A subcommand is offered only when it suits the side
 * given by isClientCommand and the sender holds its mapped permission level; the same test filters
 * usage text and tab completion. Execution validates in a fixed order, name, side, permission and
 * then argument count, before running the subcommand with the remaining arguments.
 */
package sampler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.BlockPos;

public class SamplerCommand extends CommandBase
{
	@Override
	public String func_71517_b()
	{
		return "sampler";
	}

	@Override
	public boolean func_71519_b(ICommandSender sender)
	{
		// Access is checked per subcommand in hasSubcommandPermission instead.
		return true;
	}

	@Override
	public String func_71518_a(ICommandSender sender)
	{
		// Lists visible subcommands separated by " |", e.g. "/sampler blockinfo [<x> <y> <z>
		// [<dimId>]] [--clear]" when blockinfo is the only visible one.
		String result = "/" + func_71517_b();
		boolean first = true;
		
		for (SubCommand sc : (List<SubCommand>)SubCommandRegistry.getInstance().subCommands)
		{
			if (!isVisibleTo(sc, sender))
			{
				continue;
			}
			
			if (first)
			{
				first = false;
			}
			else
			{
				result += " |";
			}
			
			result += " " + sc.getName();
			
			String usage = sc.getUsage();
			
			if (usage != null && !usage.isEmpty())
			{
				result += " " + usage;
			}
		}
		
		return result;
	}

	@Override
	public List func_180525_a(ICommandSender sender, String[] args, BlockPos pos)
	{
		// Only the first argument, the subcommand name, is completed; later positions get no
		// suggestions.
		if (args.length == 1)
		{
			List allowedCommands = new ArrayList();
			
			for (SubCommand sc : (List<SubCommand>)SubCommandRegistry.getInstance().subCommands)
			{
				if (isVisibleTo(sc, sender))
				{
					allowedCommands.add(sc.getName());
				}
			}
			
			return func_71530_a(args, (String[])allowedCommands.toArray(new String[0]));
		}
		
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args)
	{
		if (args.length == 0)
		{
			throw new WrongUsageException(func_71518_a(sender));
		}
		
		SubCommand sc = SubCommandRegistry.getInstance().getSubCommand(args[0]);
		// A mutable copy of the arguments after the name is passed on, since subcommands may
		// remove options from it in place.
		List scargs = new ArrayList(args.length - 1);
		
		for (int i = 1; i < args.length; i++)
		{
			scargs.add(args[i]);
		}
		
		// Because of this order, an unknown name gives the general usage, while a bad argument
		// list gives only that subcommand's usage line.
		if (sc == null)
		{
			throw new WrongUsageException(func_71518_a(sender));
		}
		else if (!isSubcommandAvailable(sc))
		{
			throw new CommandException("The subcommand " + sc.getName() + " is not suitable for this side.");
		}
		else if (!hasSubcommandPermission(sc, sender))
		{
			throw new CommandException("commands.generic.permission");
		}
		else if (!sc.checkArgs(scargs))
		{
			String usage = sc.getUsage();
			
			if (usage == null || usage.isEmpty())
			{
				throw new WrongUsageException(String.format("/%s %s", func_71517_b(), sc.getName()));
			}
			else
			{
				throw new WrongUsageException(String.format("/%s %s %s", func_71517_b(), sc.getName(), usage));
			}
		}
		
		try
		{
			sc.execute(this, sender, scargs);
		}
		catch (CommandException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			SamplerContext.log.warn("Exception during subcommand execution (" + func_71517_b() + " " + StringUtil.join(args, " ") + ").", e);
			throw new CommandException("Subcommand execution failed: " + e.getMessage());
		}
	}
	
	/**
	 * A subclass returning false here dispatches only server-side subcommands, and mapPermission
	 * lets it translate the levels they request.
	 */
	protected boolean isClientCommand()
	{
		return true;
	}
	
	protected int mapPermission(int level)
	{
		return level;
	}
	
	private boolean isSubcommandAvailable(SubCommand sc)
	{
		// isClientCommand() true requires client-side support; an override returning false requires
		// server-side support.
		return (isClientCommand() && sc.isClientSide()) || (!isClientCommand() && sc.isServerSide());
	}
	
	private boolean hasSubcommandPermission(SubCommand sc, ICommandSender sender)
	{
		int level = mapPermission(sc.getPermissionLevel());
		
		// Level 0 skips the sender check entirely.
		if (level != 0 && !sender.func_70003_b(level, func_71517_b()))
		{
			return false;
		}
		
		return true;
	}
	
	private boolean isVisibleTo(SubCommand sc, ICommandSender sender)
	{
		return isSubcommandAvailable(sc) && hasSubcommandPermission(sc, sender);
	}
}
