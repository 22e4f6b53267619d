/*
 * Checks the plug-in's update handling by writing version and jar files into the test directory
 * and pointing config.yml's update URLs at them as file URIs. One test runs the crate update
 * console command and compares the downloaded jar with the source bytes. The other restarts the
 * server and searches the plug-in's start-up log for the update notice. Both tests rewrite
 * version.txt to switch between a newer version and the same version.
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.junit.jupiter.api.Test;

/** The update check: config.yml's update-url and update-download-url point at files of this machine. */
class UpdateTest extends ServerTest {

    @Test
    void updateDownloadsOnlyANewerVersion() throws Exception {
        start();
        File jar = file("new.jar", "the newer jar");
        File version = file("version.txt", "1.0.1\n");
        setSetting("config.yml", "update-url", "\"" + version.toURI() + "\"");
        setSetting("config.yml", "update-download-url", "\"" + jar.toURI() + "\"");
        // The download is expected in the plugins folder's update subfolder, under the file name
        // of the jar given by the plugin.jar system property.
        File target = new File(host.getPluginsFolder(), "update/" + new File(System.getProperty("plugin.jar")).getName());

        // Since 1.0.1 is newer, the command prints nothing, and the saved file must match new.jar
        // byte for byte.
        assertEquals("", plain(host.console("crate update")));
        assertArrayEquals(Files.readAllBytes(jar.toPath()), Files.readAllBytes(target.toPath()));

        // the same version as plugin.yml's, then a version file out of reach
        assertTrue(target.delete());
        // Files.write truncates by default, so version.txt now holds only 1.0, with no newline.
        file("version.txt", "1.0");
        assertEquals("Update not available.", plain(host.console("crate update")));
        setSetting("config.yml", "update-url", "\"" + new File(dir, "missing.txt").toURI() + "\"");
        assertEquals("Update not available.", plain(host.console("crate update")));
        // Neither refused check may recreate the file deleted above.
        assertFalse(target.exists());
    }

    @Test
    void startSaysPleaseCheckOnlyWhenANewerVersionExists() throws Exception {
        start();
        File version = file("version.txt", "1.1");
        setSetting("config.yml", "update-url", "\"" + version.toURI() + "\"");
        // A newer version alone gives no notice until the updater setting is true.
        assertFalse(restart().contains("Please check"));
        setSetting("config.yml", "updater", "true");
        assertTrue(restart().contains("Please check Spigotmc.org to get the latest ZenmeBex Version."));
        file("version.txt", "1.0");
        assertFalse(restart().contains("Please check"));
        assertTrue(host.getPlugin().isEnabled());
    }

    /** Stops the server and starts it again; returns what the plug-in logged while it started. */
    private String restart() throws Exception {
        host.stop();
        List<String> log = new ArrayList<>();
        Logger logger = Logger.getLogger("ZenmeBex");
        // Collects each record's raw message, not formatted text, while start runs.
        StreamHandler handler = new StreamHandler() { @Override public void publish(LogRecord r) { log.add(r.getMessage()); } };
        logger.addHandler(handler);
        try {
            start();
        } finally {
            // Removing the handler in finally stops later restarts from adding to an old list,
            // even if start throws.
            logger.removeHandler(handler);
        }
        return String.join("\n", log);
    }

    private File file(String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }
}
