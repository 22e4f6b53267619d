// Stand-in for the Bukkit 1.12 API (stubs/): marks a class whose @EventHandler methods listen to events.
package org.bukkit.event;

public interface Listener {
}
