// Stand-in for NMS (stubs/): a player's connection shared by every version's PlayerConnection; it keeps what is sent
// and prints each block action, the way the stand-in player prints sounds.
package org.bukkit.craftbukkit.nms;

import java.util.ArrayList;
import java.util.List;

public class Connection<P> {
    /** Every packet sent to the player, oldest first, for tests. */
    public final List<P> packets = new ArrayList<>();
    /** The name of the player it belongs to, set by HandledPlayer. */
    String owner;

    public void sendPacket(P packet) {
        packets.add(packet);
        if (packet instanceof BlockAction) {
            BlockAction<?, ?> action = (BlockAction<?, ?>) packet;
            Position at = action.getPosition();
            System.out.println("[block action to " + owner + "] " + at.getX() + "," + at.getY() + "," + at.getZ() + " " + action.getAction() + " " + action.getParam());
        }
    }
}
