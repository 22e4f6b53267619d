// Stand-in for the Bukkit 1.12 API (stubs/): the meta of leather armour: its colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();

    /** Null sets the default leather colour. */
    void setColor(Color color);
}
