// Stand-in for the Holograms API (stubs/): a hologram, a column of lines at a location; shown until despawned.
package com.sainttx.holograms.api;

import com.sainttx.holograms.api.line.HologramLine;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {
    private final String id;
    private final Location location;
    private final List<HologramLine> lines = new ArrayList<>();
    private boolean spawned = true;

    public Hologram(String id, Location location) {
        this.id = id;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public void addLine(HologramLine line) {
        lines.add(line);
    }

    public List<HologramLine> getLines() {
        return lines;
    }

    public boolean isSpawned() {
        return spawned;
    }

    public void despawn() {
        spawned = false;
    }
}
