// Stand-in for the HolographicDisplays API (stubs/): a floating item.
package com.gmail.filoghost.holographicdisplays.api.line;

import org.bukkit.inventory.ItemStack;

public interface ItemLine extends HologramLine {
    ItemStack getItemStack();
}
