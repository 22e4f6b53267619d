// Stand-in for Vault's economy API (stubs/).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Holds only four of Vault's Economy methods.
 */
public interface Economy {
    double getBalance(OfflinePlayer player);

    boolean has(OfflinePlayer player, double amount);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
