// Stand-in for the HolographicDisplays API (stubs/): holograms kept per owning plug-in, with their lines.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Only records the hologram, so nothing appears in the world, unlike HolographicDisplays, which
 * shows its lines there.
 */
public final class HologramsAPI {
    private static final Map<Plugin, List<Hologram>> holograms = new HashMap<>();

    public static Hologram createHologram(Plugin plugin, Location location) {
        Hologram hologram = new StandInHologram(plugin, location.clone());
        hologramsOf(plugin).add(hologram);
        return hologram;
    }

    /** A copy: deleting while iterating it is fine. */
    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return new ArrayList<>(hologramsOf(plugin));
    }

    private static List<Hologram> hologramsOf(Plugin plugin) {
        List<Hologram> list = holograms.get(plugin);
        if (list == null) holograms.put(plugin, list = new ArrayList<>());
        return list;
    }

    private static class StandInHologram implements Hologram {
        private final Plugin plugin;
        private final Location location;
        private final List<HologramLine> lines = new ArrayList<>();

        StandInHologram(Plugin plugin, Location location) {
            this.plugin = plugin;
            this.location = location;
        }

        @Override
        public TextLine appendTextLine(final String text) {
            TextLine line = new TextLine() {
                @Override
                public String getText() {
                    return text;
                }
            };
            lines.add(line);
            return line;
        }

        @Override
        public ItemLine appendItemLine(ItemStack item) {
            // The item is ignored and the line keeps none, unlike HolographicDisplays, whose item
            // line shows and holds its item.
            ItemLine line = new ItemLine() {
            };
            lines.add(line);
            return line;
        }

        @Override
        public HologramLine getLine(int index) {
            return lines.get(index);
        }

        @Override
        public int size() {
            return lines.size();
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public void delete() {
            hologramsOf(plugin).remove(this);
        }
    }
}
