// Stand-in for NMS v1_9_R2 (stubs/): the block action packet (a chest lid, a note block).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutBlockAction extends org.bukkit.craftbukkit.nms.BlockAction<BlockPosition, Block> implements Packet {
    public PacketPlayOutBlockAction(BlockPosition position, Block block, int action, int param) {
        super(position, block, action, param);
    }
}
