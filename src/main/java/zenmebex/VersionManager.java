package zenmebex;

import com.lanlemex.nms.server.NMSVersion;

import org.bukkit.Bukkit;

public class VersionManager extends ManagedComponent implements CrateService {

    /**
     * These static caches are shared by every instance. cleanup clears only nmsVersion.
     */
    private static NMSVersion nmsVersion;
    private static String version;


    public VersionManager(CratePlugin plugin) {
        super(plugin);
    }

    /**
     * Get the org.bukkit.craftbukkit version.
     *
     * @return the server version package name
     */
    public static String getVersion() {
        if (version == null) {
            // The server class is org.bukkit.craftbukkit.<version>.CraftServer, so the fourth
            // dot-separated segment is the version package.
            version = Bukkit.getServer().getClass().getName().split("\\.")[3];
            Messages.info(version);
        }
        return version;
    }

    /**
     * Get the NMS version parsed from the server version.
     *
     * @return the NMS Version
     */
    public static NMSVersion getNmsVersion() {
        if (nmsVersion == null) {
            nmsVersion = NMSVersion.fromString(getVersion());
        }
        return nmsVersion;
    }

    @Override
    public boolean initialize() {
        nmsVersion = getNmsVersion();
        return true;
    }

    @Override
    public void cleanup() {
        nmsVersion = null;
    }
}
