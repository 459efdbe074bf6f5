// Stand-in for the game's NBTTagCompound: named string and int tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound
{
	/**
	 * Tags keep insertion order here, so toString lists them as set; the game's map does not.
	 */
	private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

	public void setString(String key, String value)
	{
		tags.put(key, value);
	}

	public void setInteger(String key, int value)
	{
		tags.put(key, value);
	}

	public String func_74779_i(String key)
	{
		Object value = tags.get(key);
		return value instanceof String ? (String)value : "";
	}

	public void func_82580_o(String key)
	{
		tags.remove(key);
	}

	@Override
	public String toString()
	{
		StringBuilder result = new StringBuilder("{");

		for (Map.Entry<String, Object> tag : tags.entrySet())
		{
			Object value = tag.getValue();
			result.append(result.length() > 1 ? "," : "").append(tag.getKey()).append(':').append(value instanceof String ? "\"" + value + "\"" : value);
		}

		return result.append('}').toString();
	}
}
