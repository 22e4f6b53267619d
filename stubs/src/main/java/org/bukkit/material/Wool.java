// Stand-in for the Bukkit 1.12 API (stubs/): wool of a colour, the colour held as its data value.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;

public class Wool extends MaterialData {
    public Wool() {
        super(Material.WOOL);
    }

    public Wool(DyeColor color) {
        this();
        setColor(color);
    }

    public DyeColor getColor() {
        return DyeColor.getByWoolData(getData());
    }

    public void setColor(DyeColor color) {
        setData(color.getWoolData());
    }

    @Override
    public String toString() {
        return getColor() + " " + super.toString();
    }
}
