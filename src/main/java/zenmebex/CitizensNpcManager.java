/*
 * Keeps, for each crate name, the list of Citizens NPCs bound to that crate. The lists are loaded
 * from the NPC config file by numeric id and written back as id strings after each add or remove.
 * initialize records in a static flag whether the Citizens plugin is enabled, and adding,
 * removing, saving and most lookups return early with false or null while it is off.
 * loadNpcsFromConfig walks the crate manager's crates to build the map, so it needs those crates
 * loaded first. Lookups compare NPCs by reference, so entries must be the objects the Citizens
 * registry hands out.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;

public class CitizensNpcManager extends ManagedComponent {

    /**
     * Static, so it is shared by every instance; it is set only by checkCitizens during initialize
     * and stays false until then.
     */
    private static boolean enabled;

    /**
     * Keys are crate names as getCrateName returns them. A list may hold null where a stored id
     * matched no registered NPC, and save skips those.
     */
    private Map<String, List<NPC>> npcsByCrate = new HashMap<>();

    public CitizensNpcManager(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        return checkCitizens();
    }

    /**
     * Rebuilds one list per loaded crate from the string list under npcs.<crateName>, so every
     * crate gets an entry, empty when nothing is stored. Each string goes through
     * Integer.parseInt, so a non-numeric entry throws NumberFormatException. An id with no live
     * NPC, or any id while Citizens is off, adds null.
     */
    public void loadNpcsFromConfig() {
        ConfigFile config = plugin.getNpcFile();

        for (Crate crate : plugin.getCrateManager().getCrates()) {
            String crateName = crate.getCrateName();
            String directory = "npcs." + crate.getCrateName();
            List<NPC> npcs = new ArrayList<>();

            for (String npc : config.getConfig().getStringList(directory)) {
                npcs.add(getNpcById(Integer.parseInt(npc)));
            }

            npcsByCrate.put(crateName, npcs);
        }
    }

    @Override
    public void cleanup() {
        // After this, any call that touches plugin or the map throws NullPointerException, and
        // nothing here recreates them.
        this.plugin = null;
        this.npcsByCrate = null;
    }

    /**
     * Adds an NPC to the specified crate and saves the NPC data. The specified NPC is not removed from any other crate.
     *
     * @param crate Crate to add the NPC to
     * @param npc NPC to add
     * @return Returns if successful. Fails if the NPC is already used for the crate or the Citizens is not enabled.
     */
    public boolean addNpc(Crate crate, NPC npc) {
        if(!enabled) return false;

        // A missing list means the crate has no NPCs yet. A LinkedList copy is built then, because
        // a bare Arrays.asList is fixed-size and would reject later adds and iterator removals.
        List<NPC> npcs = npcsByCrate.get(crate.getCrateName());

        if(npcs != null) {
            // The duplicate check uses NPC equals, and a duplicate returns false without saving.
            if(npcs.contains(npc)) return false;
            npcs.add(npc);
        } else {
            npcs = new LinkedList<>(Arrays.asList(npc));
        }
        // The put only matters for a new list; for an existing list it reinserts the same object.
        // save then writes the whole map to the file.
        npcsByCrate.put(crate.getCrateName(), npcs);
        save();
        return true;
    }

    /**
     * Removes a npc from its crate referenced.
     *
     * @param npc NPC to remove
     * @return Was successfully removed or not.
     */
    public boolean removeNpc(NPC npc) {
        // Scans every crate's list and removes each entry that is this exact object, so an NPC
        // bound to several crates leaves all of them. save runs after each single removal.
        if(!enabled) return false;

        boolean removed = false;

        for (Map.Entry<String,List<NPC>> entry : npcsByCrate.entrySet()) {
            Iterator<NPC> iterator = entry.getValue().iterator();
            while (iterator.hasNext()) {
                if((npc == iterator.next())) {
                    removed = true;
                    // Putting an existing key back with the same list does not change the map's
                    // structure, so the outer entry iteration stays valid.
                    npcsByCrate.put(entry.getKey(), entry.getValue());
                    iterator.remove();
                    save();
                }
            }
        }
        return removed;
    }

    /**
     * Turns each list into id strings, skipping null entries, sets each list under
     * npcs.<crateName>, and then writes the file once. Paths for crates with no map entry keep
     * whatever the file already holds, because only keys present in the map are set.
     */
    public void save() {
        if(!enabled) return;

        Map<String,Object> toSave = new HashMap<>();

        for(Map.Entry<String,List<NPC>> entry : npcsByCrate.entrySet()) {
            List<String> save = new ArrayList<>();
            for(NPC npc : entry.getValue()) {
                if(npc == null) {
                    continue;
                }
                // Appending "" stores the id as a string, matching what loadNpcsFromConfig parses
                // back; for example, id 12 is saved as "12".
                save.add(npc.getId() + "");
            }

            String directory = "npcs." + entry.getKey();

            if(toSave.get(directory) == null) {
                toSave.put(directory, save);
            }
        }

        // Save new data
        for (Map.Entry<String,Object> configEntry : toSave.entrySet()) {
            plugin.getNpcFile().getConfig().set(configEntry.getKey(), configEntry.getValue());
        }
        plugin.saveConfig(plugin.getNpcFile());
    }

    /**
     * Reference comparison across every crate's list; returns true as soon as any crate holds this
     * exact NPC object.
     */
    public boolean isCrateNpc(NPC npc) {
        if(!enabled) return false;

        for (Map.Entry<String, List<NPC>> entry : npcsByCrate.entrySet()) {
            for (NPC npct : entry.getValue()) {
                if(npct == npc) return true;
            }
        }
        return false;
    }

    /**
     *
     * @param npc NPC to look up
     * @return AbstractCrate associated with the NPC
     */
    public AbstractCrate getCrateForNpc(NPC npc) {
        // Returns the first match in HashMap iteration order, so for an NPC bound to several
        // crates, which crate comes back is not fixed. The name is resolved through
        // getCrateByName, which ignores case and returns null if no loaded crate has that name.
        if(!enabled) return null;

        for(Map.Entry<String,List<NPC>> entry : npcsByCrate.entrySet()) {
            for(NPC entity : entry.getValue()) {
                if(entity == npc) {
                    return plugin.getCrateManager().getCrateByName(entry.getKey());
                }
            }
        }
        return null;
    }

    /**
     * Does not check the enabled flag. For each loaded crate it scans every mapped list and adds
     * the crate for each entry that is this NPC under a key equal to the crate's name ignoring
     * case, so the result follows the crate manager's order.
     */
    public List<AbstractCrate> getCratesForNpc(NPC npc) {
        List<AbstractCrate> crates = new ArrayList<>();

        for(AbstractCrate crate : CratePlugin.getInstance().getCrateManager().getCrates()) {

            for(Map.Entry<String,List<NPC>> entry : npcsByCrate.entrySet()) {
                String crateName = crate.getCrateName();

                for(NPC entity : entry.getValue()) {
                    if(entity == npc && crateName.equalsIgnoreCase(entry.getKey())) {
                        crates.add(crate);
                    }
                }
            }
        }
        return crates;
    }

    /**
     * With no requested crate this falls back to getCrateForNpc. Otherwise it returns the
     * requested crate only when the NPC sits in a list keyed by that crate's name (ignoring case),
     * and null if not.
     */
    public AbstractCrate resolveCrateForNpc(NPC npc, AbstractCrate cratePayload) {
        if(cratePayload == null) return getCrateForNpc(npc);

        for (Map.Entry<String,List<NPC>> entry : npcsByCrate.entrySet()) {
            String crateName = cratePayload.getCrateName();
            for(NPC entity : entry.getValue()) {
                if(entity == npc && crateName.equalsIgnoreCase(entry.getKey())) {
                    return cratePayload;
                }
            }
        }
        return null;
    }

    /**
     *
     * @return List of all registered NPCs
     */
    public List<NPC> getAllNpcs() {
        // Copies the whole Citizens registry into a new list; returns null, not an empty list,
        // when Citizens is off.
        if(!enabled) return null;

        List<NPC> npcs = new ArrayList<>();

        for (Iterator<NPC> iterator = CitizensAPI.getNPCRegistry().iterator(); iterator.hasNext();) {
            NPC npc = iterator.next();
            npcs.add(npc);
        }
        return npcs;
    }

    /**
     * Linear scan of the registry comparing numeric ids; returns null when no NPC has the id.
     */
    public NPC getNpcById(int id) {
        if(!enabled) return null;

        for (Iterator<NPC> iterator = CitizensAPI.getNPCRegistry().iterator(); iterator.hasNext();) {
            NPC npc = iterator.next();
            if(id == npc.getId()) return npc;
        }
        return null;
    }

    @Deprecated
    public List<NPC> getNpcsByName(String name) {
        // Compares getFullName ignoring case, so several NPCs with the same name can all be
        // returned.
        if(!enabled) return null;

        List<NPC> npcs = new ArrayList<>();

        for (Iterator<NPC> iterator = CitizensAPI.getNPCRegistry().iterator(); iterator.hasNext();) {
            NPC npc = iterator.next();
            if(name.equalsIgnoreCase(npc.getFullName())) npcs.add(npc);
        }
        return npcs;
    }

    private boolean checkCitizens() {
        // The result goes into the static flag, so every instance sees it.
        enabled = plugin.getServer().getPluginManager().getPlugin("Citizens").isEnabled();
        return isCitizensEnabled();
    }

    public boolean isCitizensEnabled() {
        return enabled;
    }
}
