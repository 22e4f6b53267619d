// Stand-in for NMS v1_9_R2 (stubs/): the server-side player behind a CraftPlayer.
package net.minecraft.server.v1_9_R2;

public class EntityPlayer {
    public PlayerConnection playerConnection = new PlayerConnection();
}
