/*
 * Implements HologramAdapter on the HolographicDisplays API, keyed by location. Line and delete
 * operations first find their hologram by scanning this plugin's holograms for one whose location
 * equals the given one. Text lines have their '&' colour codes translated before they are
 * appended.
 */
package zenmebex;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class HolographicDisplaysAdapter implements HologramAdapter {

	private boolean enabled;

	public HolographicDisplaysAdapter() {
        // Read once at construction; later enabling or disabling of HolographicDisplays is not
        // reflected in getEnabled.
        this.enabled = Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays");
    }

	@Override
	public void createHologram(Location l) {
        HologramsAPI.createHologram(CratePlugin.getInstance(), l);
	}

	@Override
	public void addTextLine(Location l, String text) {
        Hologram hologram = findHologram(l);
        hologram.appendTextLine(ChatColor.translateAlternateColorCodes('&', text));
    }

    @Override
    public void addItemLine(Location l, ItemStack itemStack) {
        Hologram hologram = findHologram(l);
        hologram.appendItemLine(itemStack);
    }

	@Override
	public void deleteHologram(Location l) {
        Hologram hologram = findHologram(l);
        if(hologram != null) hologram.delete();
    }

	@Override
	public void clearHolograms() {
        for(Hologram h : HologramsAPI.getHolograms(CratePlugin.getInstance()))
            h.delete();
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * A linear scan that returns the first match or null. Location equality compares world,
     * coordinates, yaw and pitch, so the caller must pass exactly the location used at creation.
     */
    @SuppressWarnings("deprecation")
    public Hologram findHologram(Location location) {
        for(Hologram hologram : HologramsAPI.getHolograms(CratePlugin.getInstance())) {
            if(hologram.getLocation().equals(location))
                return hologram;
        }
        return null;
    }
}
