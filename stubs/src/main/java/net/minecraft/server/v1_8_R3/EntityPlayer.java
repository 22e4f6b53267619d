// Stand-in for NMS v1_8_R3 (stubs/): the server-side player behind a CraftPlayer.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public PlayerConnection playerConnection = new PlayerConnection();
}
