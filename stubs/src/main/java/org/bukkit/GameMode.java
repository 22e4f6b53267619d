// Stand-in for the Bukkit 1.12 API (stubs/): the game modes.
package org.bukkit;

public enum GameMode {
    CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
