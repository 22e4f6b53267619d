package zenmebex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Compares plugin.yml's version with the newest version and, where the mode says so, downloads the
 * newest jar into the server's update folder, under the name of the given file. Both places come
 * from config.yml: "update-url" names a text whose first line is the newest version, and
 * "update-download-url" names the jar. The work is done when the checker is made; getResult tells
 * how it went. The resource id is not used: the URLs say where to look.
 */
public class UpdateChecker {

    public enum DownloadMode {
        /**
         * Downloads only when the newest version is higher than this one.
         */
        DEFAULT,
        /**
         * Downloads without comparing versions.
         */
        NO_VERSION_CHECK,
        /**
         * Compares versions and never downloads.
         */
        NO_DOWNLOAD
    }

    public enum UpdateResult {
        /**
         * The jar was downloaded.
         */
        SUCCESS,
        NO_UPDATE,
        /**
         * A higher version exists and was not downloaded.
         */
        UPDATE_AVAILABLE,
        /**
         * The URL the mode needs is not set.
         */
        DISABLED,
        /**
         * The newest version could not be read.
         */
        FAIL_VERSION,
        FAIL_DOWNLOAD
    }

    private final CratePlugin plugin;
    private final File file;
    private final boolean announce;
    private String latestVersion;
    private UpdateResult result;

    /**
     * @param announce whether to log what was found and downloaded
     */
    public UpdateChecker(CratePlugin plugin, int resourceId, File file, DownloadMode mode, boolean announce) {
        this.plugin = plugin;
        this.file = file;
        this.announce = announce;

        FileConfiguration config = plugin.getConfigFile().getConfig();
        if (mode != DownloadMode.NO_VERSION_CHECK) {
            result = checkVersion(config.getString("update-url", ""));
            if (result != UpdateResult.UPDATE_AVAILABLE || mode == DownloadMode.NO_DOWNLOAD) {
                return;
            }
        }
        result = download(config.getString("update-download-url", ""));
    }

    public UpdateResult getResult() {
        return result;
    }

    private UpdateResult checkVersion(String url) {
        if (url == null || url.isEmpty()) {
            return UpdateResult.DISABLED;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            latestVersion = reader.readLine();
        } catch (IOException e) {
            plugin.getLogger().warning("Unable to read the newest version from " + url + ": " + e.getMessage());
            return UpdateResult.FAIL_VERSION;
        }
        if (latestVersion == null || latestVersion.trim().isEmpty()) {
            return UpdateResult.FAIL_VERSION;
        }
        latestVersion = latestVersion.trim();

        if (!isNewer(latestVersion, plugin.getDescription().getVersion())) {
            return UpdateResult.NO_UPDATE;
        }
        if (announce) {
            plugin.getLogger().info("Version " + latestVersion + " is available; this is "
                    + plugin.getDescription().getVersion() + ".");
        }
        return UpdateResult.UPDATE_AVAILABLE;
    }

    private UpdateResult download(String url) {
        if (url == null || url.isEmpty()) {
            return UpdateResult.DISABLED;
        }
        File folder = Bukkit.getUpdateFolderFile();
        File target = new File(folder, file.getName());
        try (InputStream in = new URL(url).openStream()) {
            folder.mkdirs();
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            plugin.getLogger().warning("Unable to download the update from " + url + ": " + e.getMessage());
            return UpdateResult.FAIL_DOWNLOAD;
        }
        if (announce) {
            plugin.getLogger().info("Downloaded the update to " + target.getPath() + "; it is used from the next start.");
        }
        return UpdateResult.SUCCESS;
    }

    /**
     * Compares the numbers in each version in turn: "1.10" is newer than "1.9", "1.2.1" than
     * "1.2". A version without numbers is never newer.
     */
    private static boolean isNewer(String latest, String current) {
        String[] latestParts = latest.replaceAll("[^0-9]+", " ").trim().split(" ");
        String[] currentParts = current == null ? new String[0] : current.replaceAll("[^0-9]+", " ").trim().split(" ");
        for (int i = 0; i < latestParts.length; i++) {
            if (latestParts[i].isEmpty()) {
                return false;
            }
            long latestNumber = Long.parseLong(latestParts[i]);
            long currentNumber = (i < currentParts.length && !currentParts[i].isEmpty()) ? Long.parseLong(currentParts[i]) : 0;
            if (latestNumber != currentNumber) {
                return latestNumber > currentNumber;
            }
        }
        return false;
    }
}
