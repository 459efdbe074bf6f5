/*
 * Base for the sampler subcommands: each names itself, checks and runs its argument list, and may
 * narrow its sides, permission level or usage text, which default to both sides, level 4 and none.
 * Static helpers split "--name" or "--name=value" options from positional arguments, validate
 * counts, send chat replies and parse integers.
 */
package sampler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.command.NumberInvalidException;
import net.minecraft.util.ChatComponentText;

public abstract class SubCommand
{
    public abstract String getName();

    public boolean isServerSide()
    {
        return true;
    }

    public boolean isClientSide()
    {
        return true;
    }

    public int getPermissionLevel()
    {
        return 4;
    }
    
    public String getUsage()
    {
    	return null;
    }
    
    public abstract boolean checkArgs(List args);

    public abstract void execute(SamplerCommand context, ICommandSender sender, List args);

    /**
     * Collects "--" options into a map keyed by lowercase name, with the value after the first '='
     * or null, and a repeated option keeps its last value. With removeOptions the list must be
     * mutable: positionals shift forward in order and the tail is dropped, so ["1","--Clear","2"]
     * becomes ["1","2"] with {clear=null}.
     */
    static Map parseOptions(List args, boolean removeOptions)
    {
    	Map result = new HashMap();
    	int i = 0, j = 0;
    	
    	for (; i < args.size(); i++)
    	{
    		String arg = (String)args.get(i);
    		
    		if (arg.startsWith("--"))
    		{
    			int idx = arg.indexOf('=');
    			
    			if (idx == -1)
    			{
    				result.put(arg.substring(2).toLowerCase(Locale.ENGLISH), null);
    			}
    			else
    			{
    				result.put(arg.substring(2, idx).toLowerCase(Locale.ENGLISH), arg.substring(idx + 1));
    			}
    		}
    		else if (removeOptions)
    		{
    			if (i != j)
    			{
    				args.set(j, arg);
    			}
    			
    			j++;
    		}
    	}
    	
    	if (removeOptions)
    	{
    		for (; j < args.size(); )
    		{
    			args.remove(args.size() - 1);
    		}
    	}
    	
    	return result;
    }
    
    protected static boolean checkArgCount(List args, int minExpected, int maxExpected, String... optionsToIgnore)
    {
    	// Works on a copy so the caller's list keeps its options.
    	List positional = new ArrayList(args);
    	Map options = parseOptions(positional, true);
    	// Every option occurrence is subtracted, a repeated one included.
    	int argCount = positional.size();
    	
        if (argCount < minExpected || argCount > maxExpected)
        	return false;
        
        for (String option : optionsToIgnore)
        {
        	if (options.isEmpty())
        		break;
        	
    		options.remove(option);
        }
        
        // True only when every option given is among optionsToIgnore, so an unlisted "--foo" fails
        // any count.
        return options.isEmpty();
    }

    protected static void sendMessage(ICommandSender sender, String str)
    {
    	sender.func_145747_a(new ChatComponentText(str));
    }

    protected static int parseIntArg(String str)
    {
        try
        {
            return Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
            // A string that is not an integer becomes the game's invalid-number error carrying
            // that string.
            throw new NumberInvalidException("commands.generic.num.invalid", new Object[] { str });
        }
    }
}
