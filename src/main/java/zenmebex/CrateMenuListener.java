package zenmebex;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * All menu click handling will occur in this class.
 */
public class CrateMenuListener implements Listener {

	private Plugin plugin = null;
	/**
	 * Eager singleton; register checks isRegistered so the same plugin never adds this listener
	 * twice.
	 */
	private static final CrateMenuListener instance = new CrateMenuListener();

	private CrateMenuListener() {
	}

	public static CrateMenuListener getInstance() {
		return instance;
	}

	/**
	 * LOW runs before most other handlers, and clicks already cancelled elsewhere are skipped.
	 */
	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent event) {
		// The clicked inventory must be a crate inventory.
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}

		// getInventory is the top inventory of the view, so clicks in the player's own inventory
		// are also cancelled while a crate menu is open.
		boolean hasCustomInventory = event.getInventory().getHolder() instanceof CrateInventoryHolder;
		if (hasCustomInventory) {
			// Cancelled before the menu handles it, so no item can be taken even if handleClick
			// throws.
			event.setCancelled(true);
			((CrateInventoryHolder) event.getInventory().getHolder()).getMenu().handleClick(event);
		}
	}

	public void register(JavaPlugin plugin) {
		if (!isRegistered(plugin)) {
			plugin.getServer().getPluginManager().registerEvents(instance, plugin);
			this.plugin = plugin;
		}
	}

	/**
	 * Retrieves if the event listener has been registered to a plugin.
	 * 
	 * @param plugin
	 *            plugin to check for event listener registration
	 */
	public boolean isRegistered(JavaPlugin plugin) {
		// True only for the plugin stored by register that also still lists this listener in its
		// handlers.
		if (plugin.equals(this.plugin)) {
			// check to see if the event's java plugin is in the list
			for (RegisteredListener listener : HandlerList.getRegisteredListeners(plugin)) {
				if (listener.getListener().equals(instance)) {
					return true;
				}
			}
		}
		return false;
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onPluginDisable(PluginDisableEvent event) {
		if (event.getPlugin().equals(this.plugin)) {
			closeAllMenus();
			// Clearing the plugin lets register add the listener again after a re-enable.
			plugin = null; // plugin no longer registered
		}
	}

	/**
	 * Close all online player menus that are associated with this crate API.
	 */
	public static void closeAllMenus() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getOpenInventory() != null) {
				if (player.getOpenInventory().getTopInventory().getHolder() instanceof CrateInventoryHolder) {
					player.closeInventory();
				}
			}
		}
	}
}
