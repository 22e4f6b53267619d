// Stand-in for NMS v1_11_R1 (stubs/): an item with its NBT tag.
package net.minecraft.server.v1_11_R1;

public class ItemStack extends org.bukkit.craftbukkit.nms.NmsItem<NBTTagCompound> {
    public ItemStack(org.bukkit.inventory.ItemStack item) {
        super(item);
    }
}
