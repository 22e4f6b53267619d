// Stand-in for NMS v1_11_R1 (stubs/): a block position.
package net.minecraft.server.v1_11_R1;

public class BlockPosition extends org.bukkit.craftbukkit.nms.Position {
    public BlockPosition(int x, int y, int z) {
        super(x, y, z);
    }
}
