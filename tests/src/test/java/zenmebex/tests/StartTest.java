/*
 * Starts the plug-in and checks its start-up files, console commands, reloads of crate files, the
 * op check on giving and the open logger. The first test hooks a handler onto the root logger for
 * the whole run and fails if any record mentions a missing message, an exception or an error.
 * writeCrate adds a one-reward mystery crate file under crates/, which the next reload picks up.
 */
package zenmebex.tests;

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

import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enablesWritesItsFilesAndAnswersTheConsole() throws Exception {
        List<String> log = new ArrayList<>();
        // Only the message text is kept, so the final check searches those texts.
        StreamHandler handler = new StreamHandler() { @Override public void publish(LogRecord r) { log.add(r.getMessage()); } };
        // The root logger is shared by the whole JVM, so the finally block removes the handler
        // again.
        Logger.getLogger("").addHandler(handler);
        try {
            start();
            assertTrue(host.getPlugin().isEnabled());
            for (String file : new String[] {"config.yml", "crate.yml", "storage.yml", "block.yml", "npc.yml", "lang/l_en.properties"}) {
                assertTrue(dataFile(file).isFile(), file);
            }
            // The six default crates are those of crate.yml, as emptying that file in the next
            // test shows.
            assertEquals("[ZenmeBex] Crates: Basic, Mystery, Menu, Roulette, Supply, CSGO", plain(host.console("crate list")));
            // the crates reload one second (20 ticks) after the start
            writeCrate("early", "Early");
            host.tick(19);
            assertFalse(plain(host.console("crate list")).contains("Early"));
            host.tick(1);
            assertTrue(plain(host.console("crate list")).endsWith("CSGO, Early"));

            String help = plain(host.console("crate help"));
            assertTrue(help.startsWith("[ZenmeBex] ZenmeBex commands:\n/crate help: this help"), help);
            // A bare crate command gives the same help text.
            assertEquals(help, plain(host.console("crate")));
            assertTrue(plain(host.console("crate version")).contains("Enjoy!"));
            assertTrue(plain(host.console("crate commands")).contains("/crate update: Checks for updates."));
            assertEquals("[ZenmeBex] Reload Complete!", plain(host.console("crate reload")));
            assertEquals("[ZenmeBex] Reload Complete!", plain(host.console("crate hardreload")));
            assertTrue(plain(host.console("crate nothing")).startsWith("[ZenmeBex] Unknown command. See /crate help."));
            // Stopping here puts the shutdown messages into the log before it is checked. Clearing
            // host keeps stopServer from stopping the server a second time.
            host.stop();
            assertFalse(host.getPlugin().isEnabled());
            host = null;
            // (?s) lets . cross line breaks, so a match anywhere in the joined log fails the test
            // and prints the log.
            assertFalse(String.join("\n", log).matches("(?s).*(Message not found|[Ee]xception|Error).*"), String.join("\n", log));
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
    }

    @Test
    void loadsCrateFilesOnReloadAndGivesOnlyToOps() throws Exception {
        start();
        // {} is an empty mapping, so no crates remain after the reload.
        Files.writeString(dataFile("crate.yml").toPath(), "{}");
        host.console("crate reload");
        assertEquals("[ZenmeBex] Crates: ", plain(host.console("crate list")));
        writeCrate("extra", "Sure");
        assertTrue(plain(host.console("crate reload")).contains("Reload Complete!"));
        assertEquals("[ZenmeBex] Crates: Sure", plain(host.console("crate list")));
        // a crate with no type loads as a key crate; a folder in crates/ holds no crates
        writeCrate("plain", "Plain");
        File plainFile = dataFile("crates/plain.yml");
        // The type line is cut from the written file, so the crate has none.
        Files.writeString(plainFile.toPath(), Files.readString(plainFile.toPath()).replace("  type: MYSTERYCRATE\n", ""));
        dataFile("crates/old").mkdirs();
        assertEquals("[ZenmeBex] Reload Complete!", plain(host.console("crate reload")));
        assertTrue(plain(host.console("crate list")).contains("Plain"));

        StandInPlayer alex = host.join("Alex", false);
        // A player without op gets the refusal and the help hint, and is given nothing.
        assertEquals("[ZenmeBex] You do not have permission to do that.\n/crate help", plain(host.command(alex, "crate give Alex Sure 1")));
        assertEquals(null, alex.getInventory().getItem(0));
        StandInPlayer steve = host.join("Steve", true);
        assertEquals("[ZenmeBex] You received Sure Box.", plain(host.command(steve, "crate give Steve Sure 1")));
        assertEquals(Material.CHEST, steve.getInventory().getItem(0).getType());
    }

    @Test
    void logsACrateOpenWhenTheLoggerIsOn() throws Exception {
        start();
        writeCrate("extra", "Sure");
        host.join("Steve", true);
        host.console("crate forceopen Steve Sure");
        assertFalse(dataFile("logs").exists());
        // logger is a top-level key in config.yml, and turning it on makes the next open write one
        // .txt file.
        setSetting("config.yml", "logger", "true");
        host.console("crate forceopen Steve Sure");
        File[] logs = dataFile("logs").listFiles((d, name) -> name.endsWith(".txt"));
        assertEquals(1, logs.length);
        // The line names the player, the crate and the rewards.
        assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("Steve opened Sure. Rewards: [Items: [ItemStack{DIAMOND x 1}]"));
        // each message's file handler leaves the shared logger once it is closed
        assertEquals(0, Logger.getLogger("Log").getHandlers().length);
    }

    /** A crate file in plugins/ZenmeBex/crates/ with one mystery crate whose one reward is certain. */
    private void writeCrate(String file, String name) throws Exception {
        // mkdirs does nothing when crates already exists, so repeated calls work.
        File crates = dataFile("crates");
        crates.mkdirs();
        // The reward has chance 100, with a minimum and maximum of 1, so each open gives exactly
        // one diamond.
        Files.write(new File(crates, file + ".yml").toPath(), (name + ":\n  type: MYSTERYCRATE\n  displayName: \"&f" + name
            + " Box\"\n  item:\n    item: chest\n    name: \"&f" + name + " Box\"\n  reward:\n    minimumRewards: 1\n    maximumRewards: 1\n"
            + "    rewards:\n    - \"item:(diamond 1), chance:(100)\"\n").getBytes("UTF-8"));
    }
}
