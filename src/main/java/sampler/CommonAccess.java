/*
 * Shared defaults that ClientAccess overrides method by method. Worlds come from DimensionManager
 * and the server's world array, loaded chunks only from a server chunk provider, and properties
 * from the dedicated server's PropertyManager. Client-only data gets empty defaults: no player, 0
 * display lists, no GL strings and "." as the game directory.
 */
package sampler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.common.DimensionManager;

@SuppressWarnings("rawtypes")
public class CommonAccess
{
	public EntityPlayer getPlayer()
	{
		return null;
	}
	
	public World getWorld(int dimId)
	{
		return DimensionManager.getWorld(dimId);
	}
	
	public List getWorlds()
	{
		WorldServer worlds[] = MinecraftServer.func_71276_C().field_71305_c;
		List result = new ArrayList(worlds.length);
		
		for (WorldServer world : worlds)
		{
			result.add(world);
		}
		
		return result;
	}
	
	public List getLoadedChunks(World world)
	{
		if (world.func_72863_F() instanceof ChunkProviderServer)
		{
			return ((ChunkProviderServer)world.func_72863_F()).func_152380_a();
		}
		
		// Any other chunk provider gives null rather than an empty list, so callers must check.
		return null;
	}
	
	public int getDisplayListCount()
	{
		return 0;
	}
	
    public Map getServerProperties()
    {
        // The PropertyManager is found as a field of DedicatedServer by its type, then its
        // Properties field the same way; both classes are looked up by name.
        Object propertyManager = ReflectUtil.getValue(ReflectUtil.getField(
                ReflectUtil.findClass("net.minecraft.server.dedicated.DedicatedServer"),
                ReflectUtil.findClass("net.minecraft.server.dedicated.PropertyManager")),
                MinecraftServer.func_71276_C());

        Properties props = (Properties)ReflectUtil.getValue(ReflectUtil.getField(
                ReflectUtil.findClass("net.minecraft.server.dedicated.PropertyManager"),
                Properties.class),
                propertyManager);
        
        // Entries are copied into a HashMap, so the order of the properties is not kept.
        Map result = new HashMap(props.size());
        
        for (Object entry : props.entrySet())
        {
            result.put((String)((Map.Entry)entry).getKey(), (String)((Map.Entry)entry).getValue());
        }
        
        return result;
    }
    
    public File getGameDir()
    {
    	return new File(".");
    }

    public String[] getGlInfo()
    {
        return new String[0];
    }
}
