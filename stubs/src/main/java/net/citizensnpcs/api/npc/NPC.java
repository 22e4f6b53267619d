// Stand-in for the Citizens API (stubs/): a non-player character.
package net.citizensnpcs.api.npc;

import org.bukkit.Location;

public interface NPC {
    int getId();

    String getFullName();

    boolean spawn(Location location);

    Location getStoredLocation();
}
