// Stand-in for the Bukkit 1.12 API (stubs/): a block's state at one moment.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface BlockState {
    Block getBlock();

    Material getType();

    Location getLocation();
}
