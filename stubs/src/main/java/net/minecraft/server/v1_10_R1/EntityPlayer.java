// Stand-in for NMS v1_10_R1 (stubs/): the server-side player behind a CraftPlayer.
package net.minecraft.server.v1_10_R1;

public class EntityPlayer {
    public PlayerConnection playerConnection = new PlayerConnection();
}
