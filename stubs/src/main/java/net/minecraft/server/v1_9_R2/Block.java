// Stand-in for NMS v1_9_R2 (stubs/): a block type, known by its legacy id.
package net.minecraft.server.v1_9_R2;

public class Block extends org.bukkit.craftbukkit.nms.BlockType {
    private Block(int id) {
        super(id);
    }

    public static Block getById(int id) {
        return new Block(id);
    }
}
