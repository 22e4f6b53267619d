// Stand-in for NMS v1_12_R1 (stubs/): a packet sent to a client.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
