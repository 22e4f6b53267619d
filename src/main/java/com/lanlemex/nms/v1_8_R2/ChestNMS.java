/*
 * Sends a chest open or close animation, through the v1_8_R2 server classes, to each player in the
 * location's world as a note plus a block action packet.
 */
package com.lanlemex.nms.v1_8_R2;

import com.lanlemex.nms.api.ChestAPI;

import net.minecraft.server.v1_8_R2.Block;
import net.minecraft.server.v1_8_R2.BlockPosition;
import net.minecraft.server.v1_8_R2.PacketPlayOutBlockAction;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ChestNMS implements ChestAPI {
	
	@Override
	public void animateChest(Location location, boolean open) {
		org.bukkit.World world = location.getWorld();
		int power = open?1:0;
		for (Player p : world.getPlayers()) {
			p.playNote(location, (byte) 1, (byte) power);
			BlockPosition bpos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
			// The block comes from the type id at the location right now, so the packet names
			// whatever block sits there.
			PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(bpos, Block.getById(location.getBlock().getTypeId()), 1, power);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		}
	}
	
}
