// Stand-in for NMS v1_12_R1 (stubs/): a block type, known by its legacy id.
package net.minecraft.server.v1_12_R1;

public class Block extends org.bukkit.craftbukkit.nms.BlockType {
    private Block(int id) {
        super(id);
    }

    public static Block getById(int id) {
        return new Block(id);
    }
}
