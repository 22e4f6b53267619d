/*
 * Shows a chest lid opening or closing at a location to every player in its world, using raw
 * block-action packets.
 */
package com.lanlemex.nms.v1_10_R1;

import com.lanlemex.nms.api.ChestAPI;

import net.minecraft.server.v1_10_R1.BlockPosition;
import net.minecraft.server.v1_10_R1.PacketPlayOutBlockAction;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ChestNMS implements ChestAPI {

    @Override
    public void animateChest(Location loc, boolean open) {
        // The state is 1 for open and 0 for closed; it is sent both as the note and as the
        // packet's last value.
        int idState;
        if (open)
            idState = 1; // opened
        else idState = 0; //closed

        // Only players in the location's world are reached, each through its own connection.
        for (Player player : loc.getWorld().getPlayers()) {
            player.playNote(loc, (byte) 1, (byte) idState);
            BlockPosition bp = new BlockPosition(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
            // The block is looked up from the block currently at the location.
            PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(bp, net.minecraft.server.v1_10_R1.Block.getById(loc.getBlock().getTypeId()), 1, idState);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
        }
    }
}
