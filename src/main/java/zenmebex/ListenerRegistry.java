/*
 * Holds the plugin's Bukkit listeners in one list. The constructor fills the list with a fixed set
 * but registers none of them. load registers the whole list with the server, registerListener adds
 * one listener and registers it at once, and cleanup unregisters each. The shulker box listener is
 * added only on server versions from v1_12_R1 onward.
 */
package zenmebex;

import com.lanlemex.nms.server.NMSVersion;

import java.util.ArrayList;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class ListenerRegistry extends ManagedComponent implements CrateService {

    private ArrayList<Listener> listeners = new ArrayList<>();

    public ListenerRegistry(CratePlugin plugin) {
        super(plugin);

        // This only fills the list; load must be called before these listeners receive events.
        registerListeners();
    }

    @Override
    public boolean initialize() {
        return false;
    }

    @Override
    public void cleanup() {
        // The field is set to null inside the loop, but iteration continues over the list it
        // started with, so each listener is still unregistered. Afterwards the field is null.
        for (Listener listener : listeners) {
            // Unregister every listener event
            HandlerList.unregisterAll(listener);

            // We shouldn't have to use these anymore.
            listeners = null;
        }
    }

    public void registerListener(Listener listener) {
        addListener(listener);
        // Added to the list first, so a later cleanup unregisters this listener too.
        getPlugin().getServer().getPluginManager().registerEvents(listener, getPlugin());
    }

    private void registerListeners() {
        addListener(new ChestPlaceListener(getPlugin()));
        addListener(new PlayerInteractListener());
        addListener(new CrateGuiListener());
        addListener(new ItemFrameListener());
        addListener(new CrateSelectionListener(getPlugin()));

        // Register other version specific listeners
        if (VersionManager.getNmsVersion().isHigherThanOrEqualTo(NMSVersion.v1_12_R1))
            addListener(new ShulkerBoxListener());
    }

    private void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void load() {
        for (Listener l : listeners) {
            getPlugin().getServer().getPluginManager().registerEvents(l, getPlugin());
        }
    }

    public ArrayList<Listener> getListeners() {
        return listeners;
    }

    public void setListeners(ArrayList<Listener> listeners) {
        this.listeners = listeners;
    }
}
