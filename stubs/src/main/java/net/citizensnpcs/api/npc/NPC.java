// Stand-in for the Citizens API (stubs/): a non-player character.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public interface NPC {
    int getId();

    String getName();

    String getFullName();

    boolean spawn(Location location);

    boolean isSpawned();

    Entity getEntity();

    Location getStoredLocation();
}
