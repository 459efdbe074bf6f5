// Stand-in for the game's CommandException: a message key (or text) and its format arguments.
package net.minecraft.command;

public class CommandException extends RuntimeException
{
	private final Object[] args;

	public CommandException(String message, Object... args)
	{
		super(message);
		this.args = args;
	}

	public Object[] getArgs()
	{
		return args;
	}
}
