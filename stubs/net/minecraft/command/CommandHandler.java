// Stand-in for the game's command handler: registers commands, runs typed lines and completes them.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.util.ChatComponentText;

public class CommandHandler
{
	private static final Map<String, String> TEXTS = new HashMap<String, String>();
	private final Map<String, ICommand> commands = new TreeMap<String, ICommand>();

	static
	{
		TEXTS.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
		TEXTS.put("commands.generic.permission", "You do not have permission to use this command");
		TEXTS.put("commands.generic.num.invalid", "'%s' is not a valid number");
	}

	public ICommand func_71560_a(ICommand command)
	{
		commands.put(command.func_71517_b(), command);
		return command;
	}

	public void executeCommand(ICommandSender sender, String line)
	{
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		ICommand command = commands.get(words[0]);

		// Only CommandException is caught here; the game also reports any other exception in chat.
		try
		{
			if (command == null)
			{
				throw new CommandException("commands.generic.notFound");
			}

			if (!command.func_71519_b(sender))
			{
				throw new CommandException("commands.generic.permission");
			}

			command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
		}
		catch (CommandException e)
		{
			// Other keys show as they stand; the game translates them from its language files.
			String text = TEXTS.containsKey(e.getMessage()) ? TEXTS.get(e.getMessage()) : e.getMessage();
			text = e.getArgs().length == 0 ? text : String.format(text, e.getArgs());
			sender.func_145747_a(new ChatComponentText(e instanceof WrongUsageException ? "Usage: " + text : text));
		}
	}

	/** What Tab offers for a partly typed line: command names for the first word, else the command's own. */
	public List getTabCompletions(ICommandSender sender, String line)
	{
		String[] words = line.replaceFirst("^/", "").split(" ", -1);
		ICommand command = commands.get(words[0]);

		if (words.length == 1)
		{
			return CommandBase.func_71530_a(words, commands.keySet().toArray(new String[0]));
		}

		List result = command == null ? null : command.func_180525_a(sender, Arrays.copyOfRange(words, 1, words.length), null);
		return result == null ? Collections.emptyList() : result;
	}
}
