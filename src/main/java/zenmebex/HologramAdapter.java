package zenmebex;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Backend-neutral hologram operations. Implementations find holograms by Location equality, so
 * callers must reuse the exact Location given to createHologram.
 */
public interface HologramAdapter {

	/**
	 * This method is called when a new hologram should be created at the specified location
	 * 
	 * @param l - the Location to create the hologram at
	 */
	void createHologram(Location l);

	/**
	 * Adds a text line to a hologram at the specified location
	 * 
	 * @param l - the Location to search for the hologram to add a line to
	 * @param text - the text to add to the hologram line
	 */
	void addTextLine(Location l, String text);

    /**
     * Adds an item line to the hologram at the specified location
     *
     * @param l - the Location to search for the hologram to add a line to
     * @param itemStack - the item to add to the hologram line
     */
    void addItemLine(Location l, ItemStack itemStack);

	/**
	 * Deletes the exact hologram that is at the specified location
	 * 
	 * @param l - the Location that the hologram is located at
	 */
	void deleteHologram(Location l);

	/**
	 * "Clears" or disables all holograms
	 */
	void clearHolograms();

	/**
	 * Checks if the hologram plugin is enabled
	 */
	boolean getEnabled();
}
