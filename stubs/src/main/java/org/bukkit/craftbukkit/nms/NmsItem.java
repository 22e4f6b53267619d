// Stand-in for NMS (stubs/): the item shared by every version's net.minecraft.server.<v>.ItemStack: a Bukkit
// item and its NBT tag, which goes to and from the Bukkit item's handle tag (see CraftItemStack).
package org.bukkit.craftbukkit.nms;

import org.bukkit.inventory.ItemStack;

public class NmsItem<T extends TagCompound<T>> {
    private final ItemStack item;
    private T tag;

    /** asNMSCopy: a copy of the item and of its tag. */
    @SuppressWarnings("unchecked")
    protected NmsItem(ItemStack item) {
        this.item = item.clone();
        Object handleTag = item.getHandleTag();
        this.tag = handleTag == null ? null : ((T) handleTag).copy();
    }

    public T getTag() {
        return tag;
    }

    public void setTag(T tag) {
        this.tag = tag;
    }

    /** asBukkitCopy: a copy of the item carrying a copy of the tag. */
    public ItemStack toBukkit() {
        ItemStack copy = item.clone();
        copy.setHandleTag(tag == null ? null : tag.copy());
        return copy;
    }
}
