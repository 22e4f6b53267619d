/*
 * A menu entry that, when clicked, opens another InventoryMenu for the clicking player. The click
 * only schedules the opening on the server's main thread three ticks later. The target menu is
 * fixed at construction and reused for every click.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class ActionMenuItem extends MenuItem {

    private final JavaPlugin plugin;
    private final InventoryMenu menu;

    public ActionMenuItem(final JavaPlugin plugin, String displayName, ItemStack item, final InventoryMenu menu,
            String... lore) {
        super(displayName, item, lore);
        this.plugin = plugin;
        this.menu = menu;
    }

    public ActionMenuItem(final JavaPlugin plugin, ItemStack item, final InventoryMenu menu) {
        super(item);
        this.plugin = plugin;
        this.menu = menu;
    }

    @Override
    public void onClick(MenuSession session) {
        // Only the name is kept, and the player is looked up again when the task runs, so a player
        // who left in the meantime is skipped instead of being shown a menu.
        final String playerName = session.getPlayer().getName();
        // open the target menu a few ticks later, if the player is still online
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            @Override
            public void run() {
                Player player = Bukkit.getPlayerExact(playerName);
                if (player != null) {
                    menu.open(player);
                }
            }
        }, 3);
    }
}
