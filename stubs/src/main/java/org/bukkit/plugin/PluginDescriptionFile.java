// Stand-in for the Bukkit 1.12 API (stubs/): what plugin.yml says of a plugin.
package org.bukkit.plugin;

import java.util.Map;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(String name, String version, String main, Map<String, Map<String, Object>> commands) {
        // Keeps any spaces in the name, which Bukkit's own description turns into underscores.
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = commands;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
