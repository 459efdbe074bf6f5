// Stand-in for the game's CommandBase.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand
{
	/** The options that start with the last argument, ignoring case. */
	public static List<String> func_71530_a(String[] args, String... options)
	{
		String last = args[args.length - 1];
		List<String> result = new ArrayList<String>();

		for (String option : options)
		{
			if (option.regionMatches(true, 0, last, 0, last.length()))
			{
				result.add(option);
			}
		}

		return result;
	}
}
