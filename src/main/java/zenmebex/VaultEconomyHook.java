/*
 * Connects to Vault's Economy service and wraps deposit, withdraw and balance calls for a player.
 * initialize checks for the Vault plugin and then for a registered Economy provider, and only a
 * non-null provider sets hooked. Before that succeeds, and after cleanup, deposit and withdraw
 * return false and getBalance returns -1.
 */
package zenmebex;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultEconomyHook extends ManagedComponent {

    private Economy economy;
    private boolean hooked;

    public VaultEconomyHook(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        if(plugin.getServer().getPluginManager().getPlugin("Vault") == null) {
            hooked = false;
            return false;
        }

        RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
        if(rsp == null) {
            hooked = false;
            return false;
        }

        economy = rsp.getProvider();
        if(economy != null){
            hooked = true;
        } else {
            return false;
        }
        return economy != null;
    }

    @Override
    public void cleanup() {
        this.economy = null;
        this.hooked = false;
    }

    public boolean deposit(Player p, double amount) {
        if(!isHooked()) return false;
        // The result comes from the response's transactionSuccess, so a refused transfer returns
        // false.
        EconomyResponse r = economy.depositPlayer(p, amount);
        return r.transactionSuccess();
    }

    public boolean withdraw(Player p, double amount) {
        if(!isHooked()) return false;
        EconomyResponse r = economy.withdrawPlayer(p, amount);
        return r.transactionSuccess();
    }

    public double getBalance(Player p) {
        // -1 marks a missing economy, kept apart from a real zero balance.
        if(!isHooked()) return -1;
        return economy.getBalance(p);
    }

    public boolean isHooked() {
        return hooked;
    }

    public Economy getEconomy() {
        return this.economy;
    }
}
