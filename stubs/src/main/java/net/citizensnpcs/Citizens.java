// Stand-in for the Citizens plug-in (stubs/): its NPC registry, in memory; ids count up from 0.
package net.citizensnpcs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.npc.NPCRegistry;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {
    private final NPCRegistry registry = new Registry();

    public NPCRegistry getNPCRegistry() {
        return registry;
    }

    private static class Registry implements NPCRegistry {
        private final List<NPC> npcs = new ArrayList<>();

        @Override
        public NPC createNPC(EntityType type, String name) {
            NPC npc = new Npc(npcs.size(), type, name);
            npcs.add(npc);
            return npc;
        }

        @Override
        public NPC getById(int id) {
            for (NPC npc : npcs) {
                if (npc.getId() == id) return npc;
            }
            return null;
        }

        @Override
        public Iterator<NPC> iterator() {
            return npcs.iterator();
        }
    }

    private static class Npc implements NPC {
        private final int id;
        private final EntityType type;
        private final String name;
        private Location location;

        Npc(int id, EntityType type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getFullName() {
            return name;
        }

        /** Places the NPC's entity, one of its type, at the location. */
        @Override
        public boolean spawn(Location at) {
            // Each call spawns a new entity and returns true, even when the NPC is already
            // spawned; Citizens refuses a second spawn and returns false.
            location = at.clone();
            at.getWorld().spawnEntity(location, type);
            return true;
        }

        /** Where it was last spawned; null before. */
        @Override
        public Location getStoredLocation() {
            return location == null ? null : location.clone();
        }

        @Override
        public String toString() {
            return "NPC{" + id + ", " + name + "}";
        }
    }
}
