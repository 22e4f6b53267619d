// Stand-in for CraftBukkit v1_11_R1 (stubs/): the server's player, with its NMS handle.
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;

public class CraftPlayer extends org.bukkit.craftbukkit.nms.HandledPlayer<EntityPlayer> {
    public CraftPlayer(String name) {
        super(name, new EntityPlayer());
    }
}
