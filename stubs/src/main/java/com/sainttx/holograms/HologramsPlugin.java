// Stand-in for the Holograms plug-in (stubs/): its active holograms, in memory, by id.
package com.sainttx.holograms;

import com.sainttx.holograms.api.Hologram;
import com.sainttx.holograms.api.HologramManager;
import com.sainttx.holograms.api.HologramPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class HologramsPlugin extends HologramPlugin {
    private final Map<String, Hologram> active = new LinkedHashMap<>();

    private final HologramManager manager = new HologramManager() {
        /** A hologram with the id of an active one takes its place. */
        @Override
        public void addActiveHologram(Hologram hologram) {
            active.put(hologram.getId(), hologram);
        }

        @Override
        public Map<String, Hologram> getActiveHolograms() {
            return active;
        }

        @Override
        public void removeActiveHologram(Hologram hologram) {
            active.remove(hologram.getId());
        }
    };

    @Override
    public HologramManager getHologramManager() {
        return manager;
    }
}
