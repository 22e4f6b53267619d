// Stand-in for the Holograms API (stubs/): the plug-in that offers the hologram manager.
package com.sainttx.holograms.api;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class HologramPlugin extends JavaPlugin {
    public abstract HologramManager getHologramManager();
}
