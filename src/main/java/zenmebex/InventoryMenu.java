package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A menu page: a titled inventory of one to six rows whose slots hold MenuItems. A page may have a
 * parent page that a back button returns to.
 */
public class InventoryMenu {

    private final String name;
    private final MenuSize menuSize;
    private final JavaPlugin plugin;
    private final MenuItem[] items;
    private InventoryMenu parent;

    public InventoryMenu(String name, MenuSize menuSize, JavaPlugin plugin) {
        this(name, menuSize, plugin, null);
    }

    public InventoryMenu(String name, MenuSize menuSize, JavaPlugin plugin, InventoryMenu parent) {
        this.name = name;
        this.menuSize = menuSize;
        this.plugin = plugin;
        this.parent = parent;
        this.items = new MenuItem[menuSize.getSize()];
        // Clicks in every menu reach handleClick through this one listener.
        CrateMenuListener.getInstance().register(plugin);
    }

    public String getName() {
        return name;
    }

    public MenuSize getMenuSize() {
        return menuSize;
    }

    /**
     * The slot must be below the menu size.
     */
    public InventoryMenu setItem(int slot, MenuItem item) {
        items[slot] = item;
        return this;
    }

    public void setParent(InventoryMenu parent) {
        this.parent = parent;
    }

    public boolean hasParent() {
        return parent != null;
    }

    /**
     * Opens a new inventory for the player, each item shown as it looks to that player. Its holder
     * leads clicks back to this menu; the holder is made before the inventory, so it holds none.
     */
    public void open(Player player) {
        Inventory inventory = Bukkit.createInventory(new CrateInventoryHolder(this, null), menuSize.getSize(),
                ChatColors.translateColorCodes(name));
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                inventory.setItem(slot, items[slot].getItem(player));
            }
        }
        player.openInventory(inventory);
    }

    /**
     * Runs the clicked item's onClick, then does what the session asks: back opens the parent and
     * close closes the menu, a few ticks later as ActionMenuItem does. Clicks outside this menu's
     * slots do nothing.
     */
    public void handleClick(InventoryClickEvent event) {
        int slot = event.getRawSlot();
        if (slot < 0 || slot >= items.length || items[slot] == null) {
            return;
        }

        final Player player = (Player) event.getWhoClicked();
        MenuSession session = new MenuSession(player);
        items[slot].onClick(session);

        if (session.isBack() && hasParent()) {
            final InventoryMenu target = parent;
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    target.open(player);
                }
            }, 3);
        } else if (session.isClose()) {
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    player.closeInventory();
                }
            }, 3);
        }
    }
}
