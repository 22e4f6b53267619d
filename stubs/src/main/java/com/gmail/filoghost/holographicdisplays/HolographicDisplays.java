// Stand-in for the HolographicDisplays plug-in (stubs/); its holograms live in HologramsAPI.
package com.gmail.filoghost.holographicdisplays;

import org.bukkit.plugin.java.JavaPlugin;

public class HolographicDisplays extends JavaPlugin {
}
