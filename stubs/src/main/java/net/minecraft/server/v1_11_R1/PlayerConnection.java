// Stand-in for NMS v1_11_R1 (stubs/): a player's connection; the packets sent stay in its public list "packets".
package net.minecraft.server.v1_11_R1;

public class PlayerConnection extends org.bukkit.craftbukkit.nms.Connection<Packet> {
}
