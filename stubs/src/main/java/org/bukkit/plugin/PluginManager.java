// Stand-in for the server API's PluginManager: enabled plug-ins, default permissions and event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    /** Host's part: the names of the enabled plug-ins, and the permissions that plugin.yml gives by default. */
    public final Set<String> enabled = new HashSet<>();
    public final Set<String> defaultPermissions = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    /** Host's part: calls each handler whose parameter takes this event. */
    public void callEvent(Object event) throws IllegalAccessException, InvocationTargetException {
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
                handlers.get(i).invoke(listeners.get(i), event);
            }
        }
    }
}
