// Stand-in for NMS v1_8_R2 (stubs/): a player's connection; the packets sent stay in its public list "packets".
package net.minecraft.server.v1_8_R2;

public class PlayerConnection extends org.bukkit.craftbukkit.nms.Connection<Packet> {
}
