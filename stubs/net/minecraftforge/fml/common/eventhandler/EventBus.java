// Stand-in for Forge's EventBus: calls each registered @SubscribeEvent method whose parameter the event is.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus
{
	private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

	public void register(Object target)
	{
		for (Method method : target.getClass().getMethods())
		{
			if (method.isAnnotationPresent(SubscribeEvent.class))
			{
				handlers.add(new Object[] { target, method });
			}
		}
	}

	public boolean post(Event event)
	{
		for (Object[] handler : handlers)
		{
			Method method = (Method)handler[1];

			if (method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(handler[0], event);
				}
				catch (IllegalAccessException | InvocationTargetException e)
				{
					throw new RuntimeException(e);
				}
			}
		}

		// Always false in this stub, unlike Forge, whose post returns whether the event was
		// canceled.
		return false;
	}
}
