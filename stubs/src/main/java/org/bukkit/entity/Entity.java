// Stand-in for the Bukkit 1.12 API (stubs/): anything in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    EntityType getType();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);
}
