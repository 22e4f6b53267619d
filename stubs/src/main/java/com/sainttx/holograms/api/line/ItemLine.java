// Stand-in for the Holograms API (stubs/): a floating item.
package com.sainttx.holograms.api.line;

import com.sainttx.holograms.api.Hologram;

import org.bukkit.inventory.ItemStack;

public class ItemLine extends HologramLine {
    public ItemLine(Hologram parent, ItemStack item) {
    }
}
