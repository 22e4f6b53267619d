// Stand-in for the Bukkit 1.12 API (stubs/): whoever runs a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    void sendMessage(String[] messages);

    String getName();

    Server getServer();

    boolean isOp();

    boolean hasPermission(String name);
}
