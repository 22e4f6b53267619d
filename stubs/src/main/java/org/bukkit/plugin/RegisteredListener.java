// Stand-in for the Bukkit 1.12 API (stubs/): one @EventHandler method of a listener, bound to its plugin.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class RegisteredListener {
    private final Listener listener;
    private final Plugin plugin;
    private final Method method;
    private final EventPriority priority;
    private final boolean ignoreCancelled;

    public RegisteredListener(Listener listener, Method method, EventPriority priority, Plugin plugin, boolean ignoreCancelled) {
        this.listener = listener;
        this.method = method;
        this.priority = priority;
        this.plugin = plugin;
        this.ignoreCancelled = ignoreCancelled;
        method.setAccessible(true);
    }

    public Listener getListener() {
        return listener;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public EventPriority getPriority() {
        return priority;
    }

    public void callEvent(Event event) {
        if (!method.getParameterTypes()[0].isInstance(event)) {
            return;
        }
        if (ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            return;
        }
        // This stub takes a Method where Bukkit takes an EventExecutor, and it prints a handler's
        // exception to standard output, while Bukkit logs it through the server's logger.
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            System.out.println("[Server] Could not pass " + event.getEventName() + " to " + plugin.getName() + ":");
            e.getCause().printStackTrace(System.out);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
