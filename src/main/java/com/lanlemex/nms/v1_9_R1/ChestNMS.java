/*
 * Animates a chest opening or closing at a location for each player in its world, using the
 * v1_9_R1 server classes to build and send a block action packet.
 */
package com.lanlemex.nms.v1_9_R1;

import com.lanlemex.nms.api.ChestAPI;

import net.minecraft.server.v1_9_R1.Block;
import net.minecraft.server.v1_9_R1.BlockPosition;
import net.minecraft.server.v1_9_R1.PacketPlayOutBlockAction;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ChestNMS implements ChestAPI {

    @Override
    public void animateChest(Location location, boolean open) {
        org.bukkit.World world = location.getWorld();
        int power = open?1:0;
        for (Player p : world.getPlayers()) {
            // The note uses byte 1 and the power value, so open plays 1 and closed plays 0.
            p.playNote(location, (byte) 1, (byte) power);
            BlockPosition bpos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
            PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(bpos, Block.getById(location.getBlock().getTypeId()), 1, power);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
        }
    }

}
