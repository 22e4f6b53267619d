package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enablesWritesItsFilesAndAnswersTheConsole() throws Exception {
        start();
        assertTrue(host.getPlugin().isEnabled());
        for (String file : new String[] {"config.yml", "crate.yml", "storage.yml", "block.yml", "npc.yml", "lang/l_en.properties"}) {
            assertTrue(dataFile(file).isFile(), file);
        }
        assertEquals("[ZenmeBex] Crates: Basic, Mystery, Menu, Roulette, Supply, CSGO", plain(host.console("crate list")));
        assertTrue(plain(host.console("crate nothing")).contains("Unknown command"));
        host.stop();
        assertFalse(host.getPlugin().isEnabled());
        host = null;
    }
}
