/*
 * Animates a chest opening or closing at a location for every player in its world, by sending each
 * player a block action packet through the v1_8_R1 server classes.
 */
package com.lanlemex.nms.v1_8_R1;

import com.lanlemex.nms.api.ChestAPI;

import net.minecraft.server.v1_8_R1.Block;
import net.minecraft.server.v1_8_R1.BlockPosition;
import net.minecraft.server.v1_8_R1.PacketPlayOutBlockAction;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ChestNMS implements ChestAPI {
    @Override
    public void animateChest(Location location, boolean open) {
        org.bukkit.World world = location.getWorld();
        // Open gives 1 and closed gives 0, and this value is used for both the note byte and the
        // packet's last argument.
        int power = open ? 1 : 0;
        for (Player p : world.getPlayers()) {
            p.playNote(location, (byte) 1, (byte) power);
            BlockPosition bpos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
            PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(bpos, Block.getById(location.getBlock().getTypeId()), 1, power);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
        }
    }
}
