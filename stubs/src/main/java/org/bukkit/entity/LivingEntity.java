// Stand-in for the Bukkit 1.12 API (stubs/): an entity that lives.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
}
