// Stand-in for the Holograms API (stubs/): a floating item.
package com.sainttx.holograms.api.line;

import com.sainttx.holograms.api.Hologram;

import org.bukkit.inventory.ItemStack;

public class ItemLine extends HologramLine {
    private final ItemStack item;

    public ItemLine(Hologram parent, ItemStack item) {
        super(parent);
        this.item = item.clone();
    }

    public ItemStack getItem() {
        return item;
    }
}
