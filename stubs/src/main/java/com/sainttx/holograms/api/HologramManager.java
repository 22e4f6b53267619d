// Stand-in for the Holograms API (stubs/): the active holograms by id.
package com.sainttx.holograms.api;

import java.util.Map;

public interface HologramManager {
    void addActiveHologram(Hologram hologram);

    Map<String, Hologram> getActiveHolograms();

    void removeActiveHologram(Hologram hologram);
}
