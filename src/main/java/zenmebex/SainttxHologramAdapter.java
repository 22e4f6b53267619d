/*
 * Implements HologramAdapter on the Holograms plugin's HologramManager, finding holograms by
 * scanning the active ones for an equal location. Each hologram's id is this plugin's name
 * followed by the location's string form, and clearHolograms relies on that prefix to remove only
 * this plugin's holograms. When the Holograms plugin was disabled at construction, every operation
 * does nothing; deleteHologram gets this through findHologram returning null.
 */
package zenmebex;

import com.sainttx.holograms.api.Hologram;
import com.sainttx.holograms.api.HologramManager;
import com.sainttx.holograms.api.HologramPlugin;
import com.sainttx.holograms.api.line.ItemLine;
import com.sainttx.holograms.api.line.TextLine;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class SainttxHologramAdapter implements HologramAdapter {
    private HologramManager manager;
    private boolean enabled;

    public SainttxHologramAdapter() {
        this.enabled = Bukkit.getPluginManager().isPluginEnabled("Holograms");
        HologramPlugin plugin = JavaPlugin.getPlugin(HologramPlugin.class);
        this.manager = plugin.getHologramManager();
	}

	@Override
	public void createHologram(Location location) {
		if(enabled)
            manager.addActiveHologram(new Hologram(CratePlugin.getInstance().getName() + location, location));
    }

    @Override
    public void addTextLine(Location location, String text) {
        if(enabled) {
            Hologram hologram = findHologram(location);
            // The line is given its owning hologram, and '&' colour codes are translated before it
            // is added.
            hologram.addLine(new TextLine(hologram, ChatColor.translateAlternateColorCodes('&', text)));
        }
    }

	@Override
	public void addItemLine(Location location, ItemStack itemStack) {
        if(enabled) {
            Hologram hologram = findHologram(location);
            hologram.addLine(new ItemLine(hologram, itemStack));
        }
    }

    @Override
    public void deleteHologram(Location location) {
        // Removing it from the manager drops it from getActiveHolograms, so findHologram stops
        // returning it.
        Hologram hologram = findHologram(location);
        if(hologram != null) {
            hologram.despawn();
            manager.removeActiveHologram(hologram);
        }
    }

	@Override
	public void clearHolograms() {
        // Only this plugin's holograms: their ids start with its name.
        if(enabled)
            for(Hologram hologram : new ArrayList<>(manager.getActiveHolograms().values()))
                if(hologram.getId().startsWith(CratePlugin.getInstance().getName())) {
                    hologram.despawn();
                    manager.removeActiveHologram(hologram);
                }
	}

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns the first active hologram whose location is exactly equal, or null when there is
     * none or the plugin is disabled.
     */
    public Hologram findHologram(Location location) {
        if(enabled) {
            for(Hologram hologram : manager.getActiveHolograms().values()) {
                if(hologram.getLocation().equals(location))
                    return hologram;
            }
        }
        return null;
    }
}
