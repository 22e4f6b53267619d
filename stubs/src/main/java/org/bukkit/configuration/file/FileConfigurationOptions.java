// Stand-in for the Bukkit 1.12 API (stubs/): the options of a file configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private final FileConfiguration configuration;
    private String header;

    protected FileConfigurationOptions(FileConfiguration configuration) {
        this.configuration = configuration;
    }

    public FileConfigurationOptions copyDefaults(boolean value) {
        configuration.setCopyDefaults(value);
        return this;
    }

    public FileConfigurationOptions header(String value) {
        this.header = value;
        return this;
    }

    public String header() {
        return header;
    }
}
