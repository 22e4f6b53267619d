/*
 * Wraps one YAML file for a plugin, loading it lazily and saving it back. The plugin-backed
 * constructor places the file in the plugin's data folder and copies the bundled resource there
 * when it is missing. The path constructor points at any file and copies nothing. getConfig loads
 * the file on first use through reloadConfig, which also attaches defaults, and set and getValue
 * go through getConfig. saveConfig writes only after something has loaded the config.
 */
package zenmebex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigFile {

    private final String fileName;
    private final JavaPlugin plugin;

    private File file;
    private FileConfiguration config;

    //////////////////////////////////////////////////////////
    //   Initializing
    //////////////////////////////////////////////////////////

    public ConfigFile(JavaPlugin plugin, String name) {
        this.plugin = plugin;
        // The .yml suffix is appended here, so the name "messages" maps to messages.yml both on
        // disk and as the jar resource.
        this.fileName = name+".yml";
        this.file = new File(plugin.getDataFolder(), fileName);
        this.saveDefaultConfig();
    }

    public ConfigFile(JavaPlugin plugin, String filename, String pathname) {
        this.plugin = plugin;
        this.fileName = filename;
        // fileName serves only as the jar resource name for defaults; the file itself is the given
        // path, and this constructor does not copy a default into place.
        this.file = new File(pathname);
    }

    private void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(file);

        InputStream defStream = plugin.getResource(fileName);
        if (file.exists()) {
            try {
                // The jar stream is closed before it is replaced by a stream on the disk file.
                if (defStream != null) defStream.close();
                defStream = new FileInputStream(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Defaults come from the file on disk if it exists, else from the jar
        InputStreamReader reader = defStream == null ? null : new InputStreamReader(defStream);
        if (reader != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(reader);
            config.setDefaults(defConfig);
        }
    }

    public void set(String key, Object o) {
        this.getConfig().set(key,o);
    }

    public FileConfiguration getConfig() {
        // Loads on the first call only. Later calls return the same object, so later changes to
        // the file on disk are not picked up.
        if (this.config == null) reloadConfig();
        return this.config;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() { return this.file; }

    public FileConfiguration getLoadedConfig() {
        // Unlike getConfig, this never loads, so it returns null until getConfig or set has run.
        return this.config;
    }

    public void saveDefaultConfig() {
        if (!file.exists()) {
            // Passing false stops an existing file from being overwritten, and the check above
            // already skips the copy when the file exists.
            this.plugin.saveResource(fileName, false);
        }
    }

    public Object getValue(String key) {
        if (this.getConfig().contains(key)) {
            return this.getConfig().get(key);
        }
        return null;
    }

    public void saveConfig() {
        // Does nothing when the config was never loaded, so a file that was never read is left
        // untouched.
        if (config == null || file == null) return;
        try {
            this.config.options().header("");
            this.config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
