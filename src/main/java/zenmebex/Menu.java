package zenmebex;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Base class for a crate menu. May delegate aspects of its implementation to subclasses.
 */
public class Menu
{
    // References
    protected CratePlugin plugin;

    // State
    private String name = "";
    /**
     * open passes this field to the player exactly as it stands after updateInventory, where a
     * subclass sets it.
     */
    protected Inventory inventory;

    public Menu(final CratePlugin plugin)
    {
        this.plugin = plugin;
    }

    /**
     * Create and show the crate menu associated with this Menu.
     * @param player What should open the menu.
     * @throws NullPointerException If player is null.
     */
    public void open(final Player player)
    {
        // Refreshes the contents first so the player never sees a stale menu. The base
        // updateInventory and onClose do nothing.
        updateInventory();
        player.openInventory(inventory);
    }

    /**
     * Update an already-open menu.
     */
    public void updateInventory()
    {

    }

    /**
     * Perform any necessary cleanup when the inventory is closed.
     */
    public void onClose()
    {

    }
}
