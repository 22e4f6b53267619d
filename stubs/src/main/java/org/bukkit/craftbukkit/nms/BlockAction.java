// Stand-in for NMS (stubs/): the block action packet shared by every version's PacketPlayOutBlockAction.
package org.bukkit.craftbukkit.nms;

/**
 * Unlike the server's packet, nothing here encodes the values for the network.
 */
public class BlockAction<P extends Position, B extends BlockType> {
    private final P position;
    private final B block;
    private final int action, param;

    public BlockAction(P position, B block, int action, int param) {
        this.position = position;
        this.block = block;
        this.action = action;
        this.param = param;
    }

    public P getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }

    public int getParam() {
        return param;
    }

    @Override
    public String toString() {
        return "PacketPlayOutBlockAction{" + position + ", " + block + ", action=" + action + ", param=" + param + "}";
    }
}
