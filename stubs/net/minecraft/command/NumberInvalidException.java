// Stand-in for the game's NumberInvalidException.
package net.minecraft.command;

public class NumberInvalidException extends CommandException
{
	public NumberInvalidException(String message, Object... args)
	{
		super(message, args);
	}
}
