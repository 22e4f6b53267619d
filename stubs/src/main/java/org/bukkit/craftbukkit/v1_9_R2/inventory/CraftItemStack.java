// Stand-in for CraftBukkit v1_9_R2 (stubs/): copies between Bukkit and NMS items; the NBT tag rides on the Bukkit item's handle tag.
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import net.minecraft.server.v1_9_R2.ItemStack;

public class CraftItemStack {
    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
        return new ItemStack(item);
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) {
        return item.toBukkit();
    }
}
