/*
 * Implements a subcommand that reports on one block: its state, the class and code-source file of
 * its block, and any tile entity with its NBT, then optionally replaces the block. execute first
 * strips "--" options from args through parseOptions, so the positional count alone picks the
 * world (a fourth argument as dimension id, else the sender's world) and the position (three
 * coordinates, or the sender's ray-trace target when there are none). getSourceLocation turns a
 * class's code-source URL into a bare file name for the report.
 */
package sampler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;

public final class BlockInfoCommand extends SubCommand
{
    @Override
    public final String getName()
    {
        return "blockinfo";
    }
    
    @Override
    public final String getUsage()
    {
    	return "[<x> <y> <z> [<dimId>]] [--clear]";
    }
    
    @Override
    public final boolean checkArgs(List args)
    {
        // Either no coordinates, or three coordinates with an optional dimension id; in both forms
        // --clear is the only option accepted.
        return checkArgCount(args, 0, 1, "clear") || checkArgCount(args, 3, 4, "clear");
    }

    @Override
    public final void execute(SamplerCommand context, ICommandSender sender, List args)
    {
    	// Passing true removes the option arguments from args in place, so every size check below
    	// counts positional arguments only; for example "1 2 3 --clear" leaves size 3.
    	Map options = parseOptions(args, true);
    	World world;

    	if (args.size() == 4)
    	{
    		world = SamplerContext.access.getWorld(parseIntArg((String)args.get(3)));
    		
    		if (world == null)
    		{
    			sendMessage(sender, "The specified dimension id " + args.get(3) + " is unavailable.");
    			return;
    		}
    	}
    	else
    	{
    		world = sender.func_130014_f_();
    	}
    	
    	BlockPos pos;
    	
        // With no coordinates the position comes from the player's ray trace; a non-player sender
        // or a null trace ends the command with a message.
        if (args.size() <= 1)
        {
            MovingObjectPosition target = null;

            if (sender instanceof EntityPlayer)
            {
                target = SideUtil.rayTrace((EntityPlayer)sender);
            }

            if (target == null)
            {
            	sendMessage(sender, "The target position can't be determined.");
                return;
            }
            
            pos = target.func_178782_a();
        }
        else
        {
            pos = new BlockPos(parseIntArg((String)args.get(0)), parseIntArg((String)args.get(1)), parseIntArg((String)args.get(2)));
        }
        
        Chunk chunk = world.func_175726_f(pos);
        
        // A null chunk and an EmptyChunk are reported separately, and both stop before any block
        // is read.
        if (chunk == null)
        {
        	sendMessage(sender, "The specified chunk doesn't exist.");
        	return;
        }
        
        if (chunk instanceof EmptyChunk)
        {
        	sendMessage(sender, "The specified chunk is empty.");
        	return;
        }
        
        sendMessage(sender, "Block at " + pos.func_177958_n() + " / " + pos.func_177956_o() + " / " + pos.func_177952_p() + ", dim " + world.field_73011_w.func_177502_q() + ":");
        IBlockState bs = chunk.func_177435_g(pos);
        sendMessage(sender, String.format("  State: %s", bs));
        
        if (bs.func_177230_c() != null)
        {
	        sendMessage(sender, String.format("  Class: %s", bs.func_177230_c().getClass().getName()));
	    	sendMessage(sender, String.format("  Source: %s", getSourceLocation(bs.func_177230_c())));
        }
        
        // The tile entity is looked up in the chunk's map keyed by position; a missing key yields
        // null and the "No tile entity" line.
        TileEntity te = (TileEntity)chunk.func_177434_r().get(pos);
    	
    	if (te == null)
    	{
    		sendMessage(sender, String.format("  No tile entity"));
    	}
    	else
    	{
    		NBTTagCompound tag = new NBTTagCompound();
    		// The tile entity writes itself into a fresh compound, and the id key for the summary
    		// line is read from it.
    		te.func_145841_b(tag);
    		
    		sendMessage(sender, String.format("  TE id: %s, pos: %d / %d / %d", tag.func_74779_i("id"), te.func_174877_v().func_177958_n(), te.func_174877_v().func_177956_o(), te.func_174877_v().func_177952_p()));
    		sendMessage(sender, String.format("  TE class: %s", te.getClass().getName()));
    		sendMessage(sender, String.format("  TE source: %s", getSourceLocation(te)));
    		// The id and coordinate keys are dropped because they were already printed, leaving
    		// only the remaining data for the NBT line.
    		tag.func_82580_o("id");
    		tag.func_82580_o("x");
    		tag.func_82580_o("y");
    		tag.func_82580_o("z");
    		sendMessage(sender, String.format("  TE NBT: %s", tag.toString()));
    	}
    	
    	if (options.containsKey("clear"))
    	{
    		// The block is replaced only when its state differs from the default state of
    		// Blocks.field_150350_a, so repeating --clear on such a block sends no message.
    		if (bs != Blocks.field_150350_a.func_176223_P())
    		{
    	    	world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    	    	sendMessage(sender, "Block removed");
    		}
    	}
    }
    
    /**
     * Takes the location of the jar or directory that the object's class was loaded from and
     * returns its last path segment.
     */
    private static String getSourceLocation(Object obj)
    {
    	URL url = obj.getClass().getProtectionDomain().getCodeSource().getLocation();
    	
    	// For a URL such as "jar:file:/mods/x.jar!/a/B.class" the path is
    	// "file:/mods/x.jar!/a/B.class"; cutting at the last '!' leaves "file:/mods/x.jar", which
    	// is reparsed as a file URL.
    	if (url.getProtocol().equals("jar"))
    	{
    		String path = url.getPath();
    		int idx = path.lastIndexOf('!');
    		
    		if (idx != -1)
    		{
    			path = path.substring(0, idx);
    		}
    		
			try
			{
				url = new URL(path);
			}
			catch (MalformedURLException e)
			{
				return "<err> " + e.getMessage();
			}
    	}
    	
    	// A file URL yields the part after the last slash, "x.jar" in the example above, and a
    	// path ending in "/" gives an empty string; any other protocol is reported with an "<inv
    	// proto>" prefix.
    	if (url.getProtocol().equals("file"))
    	{
    		String path = url.getPath();
    		return path.substring(path.lastIndexOf('/') + 1);
    	}
    	
    	return "<inv proto> " + url.getProtocol();
    }
}
