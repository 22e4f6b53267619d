// Stand-in for NMS v1_8_R2 (stubs/): a block position.
package net.minecraft.server.v1_8_R2;

public class BlockPosition extends org.bukkit.craftbukkit.nms.Position {
    public BlockPosition(int x, int y, int z) {
        super(x, y, z);
    }
}
