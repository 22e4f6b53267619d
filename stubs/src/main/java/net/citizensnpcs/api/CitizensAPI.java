// Stand-in for the Citizens API (stubs/): the registry of the loaded Citizens plug-in.
package net.citizensnpcs.api;

import net.citizensnpcs.Citizens;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.plugin.java.JavaPlugin;

public final class CitizensAPI {
    public static NPCRegistry getNPCRegistry() {
        return JavaPlugin.getPlugin(Citizens.class).getNPCRegistry();
    }
}
