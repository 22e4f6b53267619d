// Stand-in for the Holograms API (stubs/): a line of a hologram.
package com.sainttx.holograms.api.line;

import com.sainttx.holograms.api.Hologram;

public abstract class HologramLine {
    private final Hologram parent;

    protected HologramLine(Hologram parent) {
        this.parent = parent;
    }

    public Hologram getHologram() {
        return parent;
    }
}
