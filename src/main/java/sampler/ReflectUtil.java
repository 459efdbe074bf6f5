/*
 * Wraps field lookup, field reads and writes, and loading a class by name, turning checked
 * reflection exceptions into RuntimeException so callers need no try blocks.
 */
package sampler;

import java.lang.reflect.Field;

/**
 * Reflection helpers; every failure is rethrown unchecked.
 */
public final class ReflectUtil
{
	/**
	 * The first field of exactly that type declared in owner, made accessible.
	 */
	public static Field getField(Class owner, Class type)
	{
		// getDeclaredFields covers only fields declared on owner itself, not inherited ones, and
		// its order is not guaranteed, so with several fields of the type the pick is not fixed by
		// source order.
		for (Field field : owner.getDeclaredFields())
		{
			// The match is exact: a field declared as a supertype or subtype of type is skipped.
			if (field.getType() == type)
			{
				field.setAccessible(true);
				return field;
			}
		}
		
		throw new RuntimeException("No field of type " + type.getName() + " in " + owner.getName());
	}
	
	public static Object getValue(Field field, Object owner)
	{
		try
		{
			return field.get(owner);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public static void setValue(Field field, Object owner, Object value)
	{
		try
		{
			field.set(owner, value);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public static Class findClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new RuntimeException(e);
		}
	}
}
