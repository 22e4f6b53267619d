/*
 * Sends a chest open or close animation through the v1_8_R3 server classes to every player in the
 * location's world, and sends nothing if that world has no players.
 */
package com.lanlemex.nms.v1_8_R3;

import com.lanlemex.nms.api.ChestAPI;

import net.minecraft.server.v1_8_R3.Block;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.PacketPlayOutBlockAction;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ChestNMS implements ChestAPI {

	@Override
	public void animateChest(Location location, boolean open) {
		org.bukkit.World world = location.getWorld();
		int power = open ? 1 : 0;
		for (Player p : world.getPlayers()) {
			p.playNote(location, (byte) 1, (byte) power);
			BlockPosition bpos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
			// A packet is built for each player from the block's coordinates and its current type,
			// with the open flag's 0 or 1 as the last value.
			PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(bpos, Block.getById(location.getBlock().getTypeId()), 1, power);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		}
	}

}
