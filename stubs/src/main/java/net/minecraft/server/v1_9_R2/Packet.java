// Stand-in for NMS v1_9_R2 (stubs/): a packet sent to a client.
package net.minecraft.server.v1_9_R2;

public interface Packet {
}
