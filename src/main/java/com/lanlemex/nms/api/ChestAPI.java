package com.lanlemex.nms.api;

import org.bukkit.Location;

public interface ChestAPI {

    /**
     * open is true to play the lid-opening animation and false to play the closing one.
     */
    void animateChest(Location location, boolean open);
}
