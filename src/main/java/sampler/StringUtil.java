/*
 * Joins strings with the separator only between neighbours: {a, b, c} with ", " gives "a, b, c",
 * and an empty array gives "".
 */
package sampler;

public final class StringUtil
{
	public static String join(String[] parts, String separator)
	{
		StringBuilder result = new StringBuilder();
		
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
			{
				result.append(separator);
			}
			
			result.append(parts[i]);
		}
		
		return result.toString();
	}
}
