// Stand-in for the host: delivers events to @Subscribe methods by parameter type.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		if (!subscribers.contains(subscriber))
		{
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			Set<String> seen = new HashSet<>();
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterCount() != 1
						|| !seen.add(method.getName() + method.getParameterTypes()[0].getName())
						|| !method.getParameterTypes()[0].isAssignableFrom(event.getClass()))
					{
						continue;
					}
					deliver(subscriber, method, event);
				}
			}
		}
	}

	private static void deliver(Object subscriber, Method method, Object event)
	{
		String where = subscriber.getClass().getSimpleName() + "." + method.getName();
		try
		{
			method.setAccessible(true);
			method.invoke(subscriber, event);
		}
		catch (InvocationTargetException e)
		{
			Log.error("Subscriber " + where + " failed", e.getCause());
		}
		catch (Exception e)
		{
			Log.error("Subscriber " + where + " failed", e);
		}
	}
}
