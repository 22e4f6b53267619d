// Stand-in for NMS (stubs/): a player's connection shared by every version's PlayerConnection; it keeps what is sent.
package org.bukkit.craftbukkit.nms;

import java.util.ArrayList;
import java.util.List;

public class Connection<P> {
    /** Every packet sent to the player, oldest first, for tests. */
    public final List<P> packets = new ArrayList<>();

    public void sendPacket(P packet) {
        packets.add(packet);
    }
}
