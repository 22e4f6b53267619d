/*
 * Stores two key counts per player and crate, physical and virtual, as integers in the plugin's
 * storage file config, and saves that file after every write. Add and remove read the current
 * count, adjust it and write it back through the matching setter, so every change ends in one save
 * whose boolean result is returned. The display name and three item fields are plain holders set
 * and read through their accessors.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CrateKeyBalance extends ManagedComponent {

    private String displayName;
    private ItemStack primaryItem;
    private ItemStack secondaryItem;
    private ItemStack tertiaryItem;

    public CrateKeyBalance(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        // Nothing is prepared here, and ManagedComponent.enable does not read this return value.
        return false;
    }

    @Override
    public void cleanup() {

    }

    public boolean setKeys(Player player, Crate crate, int amount) {
        final String keyPath = getKeyPath(player, crate);
        plugin.getStorageFile().getConfig().set(keyPath, amount);
        return plugin.saveConfig(plugin.getStorageFile());
    }

    public boolean addKeys(Player player, Crate crate, int amount) {
        return setKeys(player, crate, getKeys(player, crate) + amount);
    }

    /**
     * The subtraction has no floor, so 2 keys minus 5 stores -3.
     */
    public boolean removeKeys(Player player, Crate crate, int amount) {
        return setKeys(player, crate, getKeys(player, crate) - amount);
    }

    public int getKeys(Player player, Crate crate) {
        final String keyPath = getKeyPath(player, crate);
        // getInt yields 0 for a path that was never set, so a new player or crate starts with 0
        // keys.
        return plugin.getStorageFile().getConfig().getInt(keyPath);
    }


    public boolean setVirtualKeys(Player player, Crate crate, int amount) {
        final String vKeyPath = getVirtualKeyPath(player, crate);
        plugin.getStorageFile().getConfig().set(vKeyPath, amount);
        return plugin.saveConfig(plugin.getStorageFile());
    }

    public boolean addVirtualKeys(Player player, Crate crate, int amount) {
        return setVirtualKeys(player, crate, getVirtualKeys(player, crate) + amount);
    }

    public boolean removeVirtualKeys(Player player, Crate crate, int amount) {
        return setVirtualKeys(player, crate, getVirtualKeys(player, crate) - amount);
    }

    public int getVirtualKeys(Player player, Crate crate) {
        final String vKeyPath = getVirtualKeyPath(player, crate);
        return plugin.getStorageFile().getConfig().getInt(vKeyPath);
    }

    /**
     * The path is the player UUID, a dot, then the crate name, so each UUID becomes a config
     * section holding one count per crate; either argument being null gives an empty string.
     */
    private String getKeyPath(Player player, Crate crate) {
        if (player == null || crate == null)
            return "";
        return player.getUniqueId() + "." + crate.getCrateName();
    }

    private String getVirtualKeyPath(Player player, Crate crate) {
        if (player == null || crate == null)
            return "";
        // Virtual counts sit in the same UUID section under "key" plus the crate name: crate
        // "vote" gives "<uuid>.keyvote" next to the physical "<uuid>.vote".
        return player.getUniqueId() + ".key" + crate.getCrateName();
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ItemStack getPrimaryItem() {
        return primaryItem;
    }

    public void setPrimaryItem(ItemStack primaryItem) {
        this.primaryItem = primaryItem;
    }

    public ItemStack getSecondaryItem() {
        return secondaryItem;
    }

    public void setSecondaryItem(ItemStack secondaryItem) {
        this.secondaryItem = secondaryItem;
    }

    public ItemStack getTertiaryItem() {
        return tertiaryItem;
    }

    public void setTertiaryItem(ItemStack tertiaryItem) {
        this.tertiaryItem = tertiaryItem;
    }
}
