// Stand-in for the game's GLAllocation: hands out display list ids and remembers each range's size.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

public class GLAllocation
{
	private static final Map<Integer, Integer> displayLists = new HashMap<Integer, Integer>();
	private static int nextId = 1;

	public static synchronized int generateDisplayLists(int count)
	{
		int id = nextId;
		nextId += count;
		displayLists.put(id, count);
		return id;
	}
}
