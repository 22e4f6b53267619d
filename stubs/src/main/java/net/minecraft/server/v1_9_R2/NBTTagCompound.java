// Stand-in for NMS v1_9_R2 (stubs/): an NBT compound tag.
package net.minecraft.server.v1_9_R2;

public class NBTTagCompound extends org.bukkit.craftbukkit.nms.TagCompound<NBTTagCompound> {
    @Override
    protected NBTTagCompound create() {
        return new NBTTagCompound();
    }
}
