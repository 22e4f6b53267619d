/*
 * Picks a hologram backend at initialize, HolographicDisplays or Holograms, and forwards create,
 * add-text, add-item and delete calls to it. Every location-based call clones the given location
 * and shifts the clone by the configured holographic-offset before passing it on. Callers
 * therefore pass the crate's own location, and each call applies the same shift to reach the same
 * hologram. When both plugins are present, HolographicDisplays takes the per-location calls while
 * removeAll clears both; with neither, every call does nothing.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class HologramHandler extends ManagedComponent {

    /**
     * Each adapter is built only when its plugin is enabled; otherwise it stays null and is never
     * called.
     */
    private SainttxHologramAdapter hologramsImpl;
    private HolographicDisplaysAdapter holographicDisplaysImpl;

    private boolean holographicDisplaysEnabled;
    private boolean hologramsEnabled;
    private boolean ready;

    public HologramHandler(CratePlugin plugin) {
        super(plugin);
    }

    /**
     * Adds the offset's x, y and z from the main config, each defaulting to 0. Location.add
     * changes the object it is called on, which is why every caller passes a clone.
     */
    private Location applyOffset(Location location) {
        ConfigFile configFile = CratePlugin.getInstance().getConfigFile();
        return location.add(
                configFile.getConfig().getDouble("holographic-offset.x", 0D),
                configFile.getConfig().getDouble("holographic-offset.y", 0D),
                configFile.getConfig().getDouble("holographic-offset.z", 0D)
        );
    }

    /**
     * Spawns a hologram with no text or icon lines
     * @param location Location of hologram
     */
    public void createHologram(Location location) {
        Location applied = applyOffset(location.clone());
        if(holographicDisplaysEnabled) {
            holographicDisplaysImpl.createHologram(applied);
        } else if(hologramsEnabled) {
            hologramsImpl.createHologram(applied);
        }
    }

    /**
     * Append text lines to a hologram
     * @param location Location of hologram
     * @param text Text to append
     */
    public void addLine(Location location, String text) {
        Location applied = applyOffset(location.clone());
        if(holographicDisplaysEnabled) {
            holographicDisplaysImpl.addTextLine(applied, text);
        } else if(hologramsEnabled) {
            hologramsImpl.addTextLine(applied, text);
        }
    }

    /**
     * Append a item line to a hologram
     * @param location Location of hologram
     * @param item ItemStack to append
     */
    public void showItem(Location location, ItemStack item) {
        Location applied = applyOffset(location.clone());
        if(holographicDisplaysEnabled) {
            holographicDisplaysImpl.addItemLine(applied, item);
        } else if(hologramsEnabled) {
            hologramsImpl.addItemLine(applied, item);
        }
    }

    /**
     * Deletes hologram
     * @param location Location of hologram
     */
    public void removeHologram(Location location) {
        Location applied = applyOffset(location.clone());
        if(holographicDisplaysEnabled) {
            holographicDisplaysImpl.deleteHologram(applied);
        } else if(hologramsEnabled) {
            hologramsImpl.deleteHologram(applied);
        }
    }

    /**
     * Clears all holograms from all locations
     */
    public void removeAll() {
        // The closing brace ends the first if, so the second check runs on its own and both
        // backends are cleared when both are enabled.
        if(holographicDisplaysEnabled) {
            holographicDisplaysImpl.clearHolograms();
        } if(hologramsEnabled) {
            hologramsImpl.clearHolograms();
        }
    }

    @Override
    public boolean initialize() {
        holographicDisplaysEnabled = Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays");
        hologramsEnabled = Bukkit.getPluginManager().isPluginEnabled("Holograms");

        if(holographicDisplaysEnabled) {
            holographicDisplaysImpl = new HolographicDisplaysAdapter();
        }

        if(hologramsEnabled) {
            hologramsImpl = new SainttxHologramAdapter();
        }

        // ready is true when at least one backend plugin is enabled; false means every call is
        // ignored.
        ready = holographicDisplaysEnabled || hologramsEnabled;

        return ready;
    }

    @Override
    public void cleanup() { }
}
