/*
 * Builds a menu inventory of a fixed size and title from two sources: fixed items kept in the
 * items array, and at open time the crate item of each key crate the player holds keys for. A new
 * inventory is built on every openMenu call, so changes to the fixed items show the next time a
 * menu opens.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateMenu {

    private String name;
    private int size;

    protected CratePlugin plugin;
    private ItemStack[] items;

    public CrateMenu(String name, int size, CratePlugin plugin) {
        this.name = name;
        this.size = size;
        this.plugin = plugin;
        this.items = new ItemStack[size];
    }

    /**
     * Slot 0 gets a placeholder and slots 3 to 5 get cleaned copies of the crate manager menu's
     * three items, so the menu size must be at least 6.
     */
    public void loadDefaultItems(ItemStack primary, ItemStack secondary, ItemStack tertiary) {
        items[0] = createPlaceholderItem();
        items[3] = cleanItem(ItemUtil.cloneItem(plugin.getCrateManager().getMenu().getPrimaryItem()));
        items[4] = cleanItem(ItemUtil.cloneItem(plugin.getCrateManager().getMenu().getSecondaryItem()));
        items[5] = cleanItem(ItemUtil.cloneItem(plugin.getCrateManager().getMenu().getTertiaryItem()));
    }

    private ItemStack cleanItem(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(clean(meta.getDisplayName()));
        // The lore is joined into one text, cleaned, then split back into lines so the
        // placeholders are replaced in every line.
        meta.setLore(MessageUtils.loreFromText(clean(MessageUtils.joinLines(meta.getLore()))));
        item.setItemMeta(meta);
        return item;
    }

    private String clean(String toClean) {
        // Both amount placeholders become 0, so "Keys: %kamount%" shows "Keys: 0".
        return toClean.replace("%camount%", "0").replace("%kamount%", "0");
    }

    public CrateMenu setItem(int index, ItemStack item) {
        items[index] = item;
        return this;
    }

    public void openMenu(Player player) {
        // Bukkit requires a chest size that is a multiple of 9; the menu name is the title.
        Inventory inventory = Bukkit.createInventory(player, size, name);

        int index = 9;
        // Key crates the player holds at least one physical key for fill slots 9 upward, in
        // getCrates order, as many as the menu has slots.
        for(Crate crate : plugin.getCrateManager().getCrates()) {
            if(crate instanceof KeyCrate && index < size) {
                if (plugin.getCrateManager().getMenu().getKeys(player, crate) > 0) {
                    inventory.setItem(index, crate.getCrateItem());
                    index += 1;
                }
            }
        }

        // Fixed items are written after the crate icons, so a fixed item at slot 9 or above
        // replaces the icon placed there.
        for (int i = 0; i < items.length; i++) {
            if(items[i] == null) {
                continue;
            }
            inventory.setItem(i, items[i]);
        }
        player.openInventory(inventory);
    }

    private ItemStack createPlaceholderItem() {
        ItemStack placeholder = new ItemStack(Material.STONE);
        ItemMeta meta = placeholder.getItemMeta();
        meta.setDisplayName("Please select an item.");
        placeholder.setItemMeta(meta);
        return placeholder;
    }

}
