// Stand-in for the Bukkit 1.12 API (stubs/): fired when the console runs a command.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ServerCommandEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    public ServerCommandEvent(CommandSender sender, String command) {
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
