// Stand-in for the Bukkit 1.12 API (stubs/): an item lying in a world.
package org.bukkit.entity;

public interface Item extends Entity {
}
