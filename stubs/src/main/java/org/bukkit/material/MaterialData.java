// Stand-in for the Bukkit 1.12 API (stubs/): a material with its data value (the damage of its item).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {
    private final Material type;
    private byte data;

    public MaterialData(Material type) {
        this.type = type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    /** A stack of none of this material, with the data value as its damage. */
    public ItemStack toItemStack() {
        return toItemStack(0);
    }

    public ItemStack toItemStack(int amount) {
        return new ItemStack(type, amount, data);
    }

    @Override
    public String toString() {
        return type + "(" + data + ")";
    }
}
