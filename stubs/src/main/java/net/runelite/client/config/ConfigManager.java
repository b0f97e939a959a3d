// Stand-in for the host: config values by group and key, and proxies that read them.
package net.runelite.client.config;

import com.google.gson.Gson;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private static final Gson GSON = new Gson();

	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	public Object getConfiguration(String group, String key)
	{
		return values.get(group + "." + key);
	}

	/** A proxy answering each method from the value set for its key, else from its default body. */
	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		ConfigGroup group = type.getAnnotation(ConfigGroup.class);
		String groupName = group == null ? "" : group.value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				switch (method.getName())
				{
					case "toString":
						return "Config " + type.getSimpleName();
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						return proxy == args[0];
				}
			}
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String key = item != null ? item.keyName() : method.getName();
			Object value = getConfiguration(groupName, key);
			if (value != null)
			{
				if (value instanceof String && method.getReturnType() != String.class)
				{
					return GSON.fromJson((String) value, method.getGenericReturnType());
				}
				return value;
			}
			if (method.isDefault())
			{
				Class<?> owner = method.getDeclaringClass();
				return MethodHandles.privateLookupIn(owner, MethodHandles.lookup())
					.unreflectSpecial(method, owner)
					.bindTo(proxy)
					.invokeWithArguments(args == null ? new Object[0] : args);
			}
			return null;
		});
	}
}
