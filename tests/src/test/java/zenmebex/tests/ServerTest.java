package zenmebex.tests;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server with the built plug-in jar, in a fresh folder for each test. */
abstract class ServerTest {
    @TempDir
    File dir;
    StandInServer host;

    StandInServer start(String... otherPlugins) throws Exception {
        host = StandInServer.start(dir, new File(System.getProperty("plugin.jar")), otherPlugins);
        return host;
    }

    @AfterEach
    void stopServer() {
        if (host != null) {
            host.stop();
        }
    }

    File dataFile(String path) {
        return new File(host.getPlugin().getDataFolder(), path);
    }

    /** The plug-in's crate of that name, through its crate manager. */
    Object crateNamed(String name) throws Exception {
        Object manager = host.getPlugin().getClass().getMethod("getCrateManager").invoke(host.getPlugin());
        return manager.getClass().getMethod("getCrateByName", String.class).invoke(manager, name);
    }

    /** Replaces a line of a file in the plug-in's folder, e.g. a setting of config.yml, then reloads. */
    void setSetting(String file, String key, String value) throws Exception {
        File f = dataFile(file);
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8).stream()
            .map(l -> l.startsWith(key + ":") ? key + ": " + value : l).collect(Collectors.toList());
        Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
        host.console("crate reload");
    }

    /** The messages without colour codes, joined by new lines. */
    static String plain(List<String> messages) {
        return String.join("\n", messages).replaceAll("\u00a7.", "");
    }
}
