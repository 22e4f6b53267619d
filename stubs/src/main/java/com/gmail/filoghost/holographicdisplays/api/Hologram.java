// Stand-in for the HolographicDisplays API (stubs/): a hologram, a column of lines at a location.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.ItemLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public interface Hologram {
    TextLine appendTextLine(String text);

    ItemLine appendItemLine(ItemStack item);

    HologramLine getLine(int index);

    int size();

    Location getLocation();

    void delete();
}
