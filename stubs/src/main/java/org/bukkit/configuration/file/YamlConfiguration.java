// Stand-in for the Bukkit 1.12 API (stubs/): a configuration in YAML, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setIndent(2);
        Map<String, Object> values = toMap();
        String body = values.isEmpty() ? "" : new Yaml(dumper).dump(values);
        String header = options().header();
        if (header == null || header.isEmpty()) {
            return body;
        }
        return "# " + header.replace("\n", "\n# ") + "\n\n" + body;
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        // A leading comment block is not read back into options().header() here, unlike Bukkit.
        Object loaded = new Yaml().load(contents);
        if (loaded instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) loaded).entrySet()) {
                set(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (loaded != null) {
            // Bukkit throws its checked InvalidConfigurationException here; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Top level is not a map");
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing file also lands here as a warning, where Bukkit skips a missing file
            // silently.
            Logger.getLogger("Server").warning("Cannot load " + file + ": " + e);
        } catch (RuntimeException e) {
            Logger.getLogger("Server").severe("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = new BufferedReader(reader)) {
            String line;
            while ((line = in.readLine()) != null) {
                text.append(line).append('\n');
            }
            config.loadFromString(text.toString());
        } catch (IOException | RuntimeException e) {
            Logger.getLogger("Server").severe("Cannot load configuration from stream: " + e);
        }
        return config;
    }
}
