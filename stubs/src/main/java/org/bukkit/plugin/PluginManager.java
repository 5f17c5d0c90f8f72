/*
 * Stand-in for the Bukkit API: loads, enables and disables the plug-ins and fires events to the
 * @EventHandler methods of their listeners. A disabled plug-in gets no more events.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public JavaPlugin loadPlugin(URL url) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(url);
		plugins.add(plugin);
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<>(plugins);
	}

	public void enablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().out.println("[server] Enabling " + plugin.getDescription().getName());
		try {
			plugin.setEnabled(true);
		} catch (Throwable t) {
			Bukkit.getServer().log("Error occurred while enabling " + plugin.getDescription().getName(), t);
			disablePlugin(plugin);
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugin.isEnabled()) {
			Bukkit.getServer().out.println("[server] Disabling " + plugin.getDescription().getName());
			try {
				plugin.setEnabled(false);
			} catch (Throwable t) {
				Bukkit.getServer().log("Error occurred while disabling " + plugin.getDescription().getName(), t);
			}
			Bukkit.getScheduler().cancelTasks(plugin);
			listeners.values().removeIf(owner -> owner == plugin);
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		if (!plugin.isEnabled()) {
			// Bukkit throws IllegalPluginAccessException here; this stub throws
			// IllegalStateException.
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		}
		listeners.put(listener, plugin);
	}

	public <T extends Event> T callEvent(T event) {
		for (Map.Entry<Listener, JavaPlugin> entry : new ArrayList<>(listeners.entrySet())) {
			// Only public handler methods are found here; Bukkit also finds handlers declared
			// private or package-private in the listener's own class.
			for (Method method : entry.getKey().getClass().getMethods()) {
				if (entry.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class)
						&& method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to "
								+ entry.getValue().getDescription().getName(), e.getCause() == null ? e : e.getCause());
					}
				}
			}
		}
		return event;
	}
}
