// Stand-in for the Bukkit 1.12 API (stubs/): the handlers of one event class, kept in priority order.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();
    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public synchronized void register(RegisteredListener listener) {
        int i = 0;
        // A listener that is already registered gets added a second time here, whereas Bukkit's
        // register throws IllegalStateException for a listener already registered at that
        // priority.
        while (i < handlers.size() && handlers.get(i).getPriority().ordinal() <= listener.getPriority().ordinal()) {
            i++;
        }
        handlers.add(i, listener);
    }

    public synchronized RegisteredListener[] getRegisteredListeners() {
        return handlers.toArray(new RegisteredListener[0]);
    }

    private synchronized void remove(Object listenerOrPlugin) {
        handlers.removeIf(r -> r.getListener() == listenerOrPlugin || r.getPlugin() == listenerOrPlugin);
    }

    public static void unregisterAll(Listener listener) {
        unregister(listener);
    }

    public static void unregisterAll(Plugin plugin) {
        unregister(plugin);
    }

    private static void unregister(Object listenerOrPlugin) {
        synchronized (ALL) {
            for (HandlerList list : ALL) {
                list.remove(listenerOrPlugin);
            }
        }
    }

    public static List<RegisteredListener> getRegisteredListeners(Plugin plugin) {
        List<RegisteredListener> found = new ArrayList<>();
        synchronized (ALL) {
            for (HandlerList list : ALL) {
                for (RegisteredListener r : list.getRegisteredListeners()) {
                    if (r.getPlugin() == plugin) {
                        found.add(r);
                    }
                }
            }
        }
        return found;
    }
}
