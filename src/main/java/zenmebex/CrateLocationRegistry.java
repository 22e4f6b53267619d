/*
 * Keeps an in-memory index of which crates sit at which block locations and mirrors it to the
 * plugin's block file as one string list per world name. The constructor rebuilds the index from
 * that file at once, starting effects and showing the hologram for each crate it restores.
 * placeCrate and removeCrate change the index first and touch the file, effects and hologram only
 * when that change succeeds; lookups read the index alone. cleanup removes every hologram and
 * drops the index.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;
import com.lanlemex.crate.zenmebex.api.crate.CrateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class CrateLocationRegistry implements CrateService {

    private CratePlugin plugin;
    private CrateManager crateManager;
    /**
     * Location.toString includes world, coordinates, yaw and pitch, so a lookup matches only an
     * identical location; every location built here uses block or stored coordinates with zero yaw
     * and pitch.
     */
    private Map<String, List<AbstractCrate>> locationCrates; // Location.toString -> List<Crate>

    public CrateLocationRegistry(CratePlugin plugin, CrateManager crateManager) {
        this.plugin = plugin;
        this.crateManager = crateManager;
        this.locationCrates = new HashMap<>();
        loadCrateLocations();
    }

    @Override
    public void cleanup() {
        plugin.getHologramHandler().removeAll();
        locationCrates = null;
    }

    /**
     * The list goes back into the map before the add so a fresh list from getCratesAt is kept; a
     * crate already listed there, by equals, gives false.
     */
    private boolean addCrateAt(Location location, AbstractCrate crate) {
        List<AbstractCrate> crateList = getCratesAt(location);
        if (crateList.contains(crate))
            return false;
        locationCrates.put(location.toString(), crateList);
        return crateList.add(crate);
    }

    private boolean removeCrateAt(Location location, AbstractCrate crate) {
        List<AbstractCrate> crateList = getCratesAt(location);
        locationCrates.put(location.toString(), crateList);
        return crateList.remove(crate);
    }

    private List<AbstractCrate> getCratesAt(Location location) {
        List<AbstractCrate> crateList;
        // An unknown location yields a new empty list that is not stored, so read-only callers
        // leave the map unchanged.
        return ((crateList = locationCrates.get(location.toString())) != null) ? crateList : new ArrayList<>();
    }

    private boolean loadCrateLocations() {
        ConfigFile blockFile = plugin.getBlockFile();
        if (blockFile == null) {
            return false;
        }
        for (World world : WorldUtil.getWorlds()) {
            List<String> locationList = blockFile.getConfig().getStringList(world.getName());
            for (String fileLocation : locationList) {
                // Each entry is split on ':' with the crate type first, x, y and z in fields 1 to
                // 3 and the crate name last; entries whose crate no longer exists or has another
                // type are skipped.
                String data[] = fileLocation.split(":");
                // valueOf throws for a name that is no CrateType constant, and parseDouble throws
                // on a bad number, which ends the load and the constructor.
                CrateType crateType = CrateType.valueOf(data[0]);
                String crateName = data[data.length - 1];
                AbstractCrate crate = crateManager.getCrateByName(crateName);
                if (crate == null || crate.getType() != crateType)
                    continue;
                double x = Double.parseDouble(data[1]);
                double y = Double.parseDouble(data[2]);
                double z = Double.parseDouble(data[3]);

                Location location = new Location(world, x, y, z);
                // A repeated entry for the same crate and location fails addCrateAt, so effects
                // and hologram start only once.
                if (addCrateAt(location, crate)) {
                    crateManager.startEffects(crate, location);
                    crate.getHolographicOption().showText(location);
                }
            }
        }
        return true;
    }

    public boolean placeCrate(AbstractCrate crate, Block block) {
        if(crate == null || block == null) {
            return false;
        }

        // Built from the block's integer coordinates with zero yaw and pitch so its key matches
        // the one loading produces.
        Location location = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
        if (addCrateAt(location, crate)) {
            saveCrateLocation(crate, location, true);
            crateManager.startEffects(crate, location);
            crate.getHolographicOption().showText(location.clone());
            return true;
        }
        return false;
    }

    public boolean removeCrate(AbstractCrate crate, Block block) {
        if(crate == null || block == null) {
            return false;
        }

        Location location = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
        // Checked first because removeCrateAt stores a list for the location, which would
        // otherwise add an empty entry for an unknown spot.
        if (!locationCrates.containsKey(location.toString())) {
            return false;
        }

        if (!getCratesAt(location).contains(crate))
            return false;
        if (removeCrateAt(location, crate)) {
            saveCrateLocation(crate, location, false);
            crateManager.stopEffects(crate, location);
            crate.getHolographicOption().clearText(location.clone());
            return true;
        }
        return false;
    }

    private boolean saveCrateLocation(Crate crate, Location location, boolean add) {
        if (crate == null || location == null)
            return false;
        ConfigFile blockFile = plugin.getBlockFile();
        List<String> locationList = blockFile.getConfig().getStringList(location.getWorld().getName());
        if (locationList == null)
            locationList = new ArrayList<>();
        String key = toStorageKey(crate, location);
        // Adding an entry already present saves nothing; removal drops only the first equal entry.
        if (add && locationList.contains(key))
            return false;
        if (add) {
            locationList.add(key);
        } else {
            locationList.remove(key);
        }
        blockFile.getConfig().set(location.getWorld().getName(), locationList);
        plugin.saveConfig(plugin.getBlockFile());
        return true;
    }

    public AbstractCrate getCrateByName(String crateName, Location location) {
        // Names match ignoring case; the first match in insertion order wins, and no match gives
        // null.
        Optional<AbstractCrate> optional = getCratesAt(location).stream().filter(p -> p.getCrateName().equalsIgnoreCase(crateName)).findFirst();
        if (optional.isPresent()) {
            return optional.get();
        }
        return null;
    }

    public AbstractCrate getFirstCrateAt(Location location) {
        List<AbstractCrate> crateList = getCratesAt(location);
        return crateList.size() > 0 ? crateList.get(0) : null;
    }

    public AbstractCrate findCrateAt(AbstractCrate crate, Location location) {
        // Compares by reference, so only the same crate instance is found.
        Optional<AbstractCrate> optional = getCratesAt(location).stream().filter(p -> p == crate).findFirst();
        if (optional.isPresent()) {
            return optional.get();
        }
        return null;
    }

    public List<AbstractCrate> getCrates(Location location) {
        // For a known location this is the stored list itself, so a caller's changes alter the
        // registry.
        return getCratesAt(location);
    }

    public String toStorageKey(Crate crate, Location location) {
        return crate.getType().name() + ":" + LocationUtil.locationToString(location) + ":" + crate.getCrateName();
    }

}
