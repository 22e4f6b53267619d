// Stand-in for the Bukkit 1.12 API (stubs/): the priority of a registered service.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
