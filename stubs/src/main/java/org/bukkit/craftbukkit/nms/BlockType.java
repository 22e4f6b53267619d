// Stand-in for NMS (stubs/): the block type shared by every version's net.minecraft.server.<v>.Block, known by its legacy id.
package org.bukkit.craftbukkit.nms;

public class BlockType {
    private final int id;

    protected BlockType(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((BlockType) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "Block{id=" + id + "}";
    }
}
