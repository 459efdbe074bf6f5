/*
 * Client-side override of CommonAccess that answers from the running client when SideUtil reports
 * the client side and otherwise defers to the shared implementation. The client holds one world,
 * so world lookups return it only for its own dimension id. Values the client keeps private, such
 * as the chunk listing, display-list counts and the settings file path, are reached through
 * reflection. Server properties are produced by pointing GameSettings at a temporary file, running
 * func_74303_b, parsing that file as key:value lines and then restoring the original file.
 */
package sampler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ChunkProviderClient;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.opengl.GL11;

@SuppressWarnings("rawtypes")
public class ClientAccess extends CommonAccess
{
	@Override
	public final EntityPlayer getPlayer()
	{
		return Minecraft.func_71410_x().field_71439_g;
	}

	@Override
	public final World getWorld(int dimId)
	{
		if (SideUtil.getSide() == Side.CLIENT)
		{
	    	World world = Minecraft.func_71410_x().field_71441_e;
	    	
	    	// Any other dimension id gives null, since only this one world is held on the client.
	    	if (world.field_73011_w.func_177502_q() == dimId)
	    	{
	    		return world;
	    	}
	    	
	    	return null;
		}
		
		return super.getWorld(dimId);
	}

	@Override
	public final List getWorlds()
	{
		if (SideUtil.getSide() == Side.CLIENT)
		{
			return Arrays.asList(new World[] { Minecraft.func_71410_x().field_71441_e });
		}
		
		return super.getWorlds();
	}

	/**
	 * A client chunk provider is read through its private listing field; any other provider falls
	 * back to the shared version.
	 */
	@Override
	public final List getLoadedChunks(World world)
	{
		if (world.func_72863_F() instanceof ChunkProviderClient)
		{
			try
			{
				Field listingField;
				
				try
				{
					// The field is tried first by this name and then as "chunkListing"; if both
					// are absent or the read fails, the error is rethrown wrapped in a
					// RuntimeException.
					listingField = ChunkProviderClient.class.getDeclaredField("field_73237_c");
				}
				catch (NoSuchFieldException e)
				{
					listingField = ChunkProviderClient.class.getDeclaredField("chunkListing");
				}
				
				listingField.setAccessible(true);
				
				return (List)listingField.get(world.func_72863_F());
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		
		return super.getLoadedChunks(world);
	}
    
    @Override
    public final int getDisplayListCount()
    {
        try
        {
            // Uses the first Map-typed field declared on GLAllocation, read as a static field, and
            // sums its values; with values 3 and 5 the result is 8. Returns -1 if no such field
            // exists or reflection fails.
            for (Field field : GLAllocation.class.getDeclaredFields())
            {
                if (field.getType() == Map.class)
                {
                	field.setAccessible(true);
                    int total = 0;
                    
                    @SuppressWarnings("unchecked")
					Collection<Integer> values = ((Map)field.get(null)).values();
                    
                    for (int val : values)
                    {
                        total += val;
                    }
                    
                    return total;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return -1;
    }
    
    @Override
    public final Map getServerProperties()
    {
    	Map result = new LinkedHashMap();
    	
    	// The File-typed field of GameSettings is swapped for the temp file before func_74303_b
    	// runs, and that temp file is what gets read back.
    	Field gameSettingsFile = ReflectUtil.getField(GameSettings.class, File.class);
    	GameSettings gameSettings = Minecraft.func_71410_x().field_71474_y;
    	File existingOptionsFile = (File)ReflectUtil.getValue(gameSettingsFile, gameSettings);
    	File tempOptionsFile = null;
    	BufferedReader reader = null;
    	
		try
		{
			tempOptionsFile = File.createTempFile("fctmp", "txt");
			ReflectUtil.setValue(gameSettingsFile, gameSettings, tempOptionsFile);
			gameSettings.func_74303_b();
			reader = new BufferedReader(new FileReader(tempOptionsFile));
			
			String line;
			
			while ((line = reader.readLine()) != null)
			{
				// Each line is split at its first colon, so "a:b:c" gives key "a" and value "b:c";
				// lines without a colon are skipped, and the LinkedHashMap keeps the file's order.
				int idx = line.indexOf(':');
				
				if (idx != -1)
				{
					result.put(line.substring(0, idx).trim(), line.substring(idx + 1).trim());
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Restoring the original file comes first in finally, so GameSettings points back at
			// it even when reading failed; the temp file is deleted afterwards.
			ReflectUtil.setValue(gameSettingsFile, gameSettings, existingOptionsFile);
			
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			catch (IOException e)
			{
			}
			
			if (tempOptionsFile != null && tempOptionsFile.exists())
			{
				tempOptionsFile.delete();
			}
		}
    	
    	return result;
    }
    
    @Override
    public final File getGameDir()
    {
    	return Minecraft.func_71410_x().field_71412_D;
    }
    
    @Override
    public final String[] getGlInfo()
    {
        // Returns vendor, renderer and version strings in that order; off the client, the empty
        // array from CommonAccess is returned.
        if (SideUtil.getSide() == Side.CLIENT)
        {
            return new String[]{GL11.glGetString(GL11.GL_VENDOR), GL11.glGetString(GL11.GL_RENDERER), GL11.glGetString(GL11.GL_VERSION)};
        }
        
        return super.getGlInfo();
    }
}
