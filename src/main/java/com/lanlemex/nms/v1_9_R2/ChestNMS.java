/*
 * Sends each player in the location's world a note and a block action packet that animate a chest
 * opening or closing, through the v1_9_R2 server classes.
 */
package com.lanlemex.nms.v1_9_R2;

import com.lanlemex.nms.api.ChestAPI;

import net.minecraft.server.v1_9_R2.Block;
import net.minecraft.server.v1_9_R2.BlockPosition;
import net.minecraft.server.v1_9_R2.PacketPlayOutBlockAction;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ChestNMS implements ChestAPI
{
	
	@Override
	public void animateChest(Location location, boolean open)
	{
		org.bukkit.World world = location.getWorld();
		int power = open?1:0;
		// Only players in this same world receive the packet, so players in other worlds see no
		// animation.
		for (Player p : world.getPlayers()) {
			p.playNote(location, (byte) 1, (byte) power);
			BlockPosition bpos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
			PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(bpos, Block.getById(location.getBlock().getTypeId()), 1, power);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		}
	}
	
}
