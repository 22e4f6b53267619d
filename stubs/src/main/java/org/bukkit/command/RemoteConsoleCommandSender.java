// Stand-in for the Bukkit 1.12 API (stubs/): a kind of command sender.
package org.bukkit.command;

public interface RemoteConsoleCommandSender extends CommandSender {
}
