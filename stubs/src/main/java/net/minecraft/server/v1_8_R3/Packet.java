// Stand-in for NMS v1_8_R3 (stubs/): a packet sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
