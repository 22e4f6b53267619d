/*
 * Runs the plug-in with and without Citizens and checks how NPC 0 behaves as a crate once npc.yml
 * lists crates for it. startWithNpc writes three key crates from one template, creates the NPC,
 * joins an operator and then calls npcHolds. npcHolds rewrites npc.yml and reloads, so tests can
 * call it again to change the NPC's crates on a running server. Refused clicks are checked through
 * the event's cancel flag, the player's messages and the player's velocity.
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** Citizens NPCs that act as crates (npc.yml). */
class NpcCrateTest extends ServerTest {
    /**
     * %1$s puts the crate name into the title and the key name, and %% yields a literal %, so the
     * open message in the file reads won %rewards%.
     */
    static final String CRATE = "  type: KEYCRATE\n  displayName: \"&a%1$s\"\n  message:\n    onOpen: \"won %%rewards%%\"\n"
        + "  key:\n    enabled: true\n    item: \"tripwire_hook\"\n    name: \"&a%1$s Key\"\n"
        + "  reward:\n    minimumRewards: 1\n    maximumRewards: 1\n    rewards:\n    - \"item:(emerald 3), chance:(100)\"\n"
        + "  effect:\n    onOpenEffects: \"ENTITY_ITEM_BREAK\"\n";
    StandInPlayer steve;

    /** Starts with Citizens, a crate file of Gift, Other and Third, and NPC 0 holding the given crates. */
    void startWithNpc(String... crates) throws Exception {
        start("Citizens");
        dataFile("crates").mkdirs();
        Files.write(dataFile("crates/gifts.yml").toPath(), ("Gift:\n" + String.format(CRATE, "Gift") + "Other:\n" + String.format(CRATE, "Other")
            + "Third:\n" + String.format(CRATE, "Third")).getBytes(StandardCharsets.UTF_8));
        // npc.yml refers to the NPC by the id '0', which the clicks below also use.
        host.createNpc("Guide");
        steve = host.join("Steve", true);
        npcHolds(crates);
    }

    void npcHolds(String... crates) throws Exception {
        // npcHolds("Gift", "Other") writes npcs: with Gift and Other, each mapped to a one-entry
        // list holding '0'.
        String npcs = "npcs:\n";
        for (String crate : crates) {
            npcs += "  " + crate + ":\n  - '0'\n";
        }
        Files.write(dataFile("npc.yml").toPath(), npcs.getBytes(StandardCharsets.UTF_8));
        host.console("crate reload");
    }

    Object module() throws Exception {
        // getModule is reached by reflection and is null when Citizens is absent, as the first
        // test asserts.
        return host.getPlugin().getClass().getMethod("getModule").invoke(host.getPlugin());
    }

    boolean npcListener() {
        return HandlerList.getRegisteredListeners(host.getPlugin()).stream()
            .anyMatch(l -> l.getListener().getClass().getSimpleName().equals("NpcClickListener"));
    }

    @Test
    void withoutCitizensNoNpcParts() throws Exception {
        start();
        assertTrue(host.getPlugin().isEnabled());
        assertNull(module());
        assertFalse(npcListener());
    }

    @Test
    void rightClickWithKeyOpensAtTheNpc() throws Exception {
        startWithNpc("Gift");
        assertNotNull(module());
        assertTrue(npcListener());
        host.console("crate givekey Steve Gift 2");
        host.clickNpc(steve, 0, true);
        // Only the last message line is compared, because the pattern strips every line that ends
        // in a new line.
        assertEquals("won emerald", plain(steve.getMessages()).replaceAll(".*\n", ""));
        // One of the two keys is used up, and the three emeralds go to the next slot.
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        assertEquals(3, steve.getInventory().getItem(1).getAmount());
        Location at = host.getWorld().getSpawnLocation().add(2, 0, 2);
        assertEquals("ENTITY_ITEM_BREAK at " + at.getBlockX() + "," + at.getBlockY() + "," + at.getBlockZ(), steve.getSounds().get(0));

        // The key has two leading spaces, so an indented cooldown line is matched. The server is
        // then restarted with fresh crate files and keys.
        setSetting("config.yml", "  cooldown", "60");
        host.stop();
        startWithNpc("Gift");
        host.console("crate givekey Steve Gift 2");
        host.clickNpc(steve, 0, true);
        steve.getMessages().clear();
        // A second click within the cooldown is cancelled and keeps the last key.
        assertTrue(((Cancellable) host.clickNpc(steve, 0, true)).isCancelled());
        assertTrue(plain(steve.getMessages()).startsWith("[ZenmeBex] Please wait 5"));
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void leftClickPreviews() throws Exception {
        startWithNpc("Gift");
        host.clickNpc(steve, 0, false);
        // With one crate, its preview opens directly under its coloured display name; with two, a
        // list titled Crates opens.
        assertEquals("\u00a7aGift", steve.getOpenInventory().getTitle());
        npcHolds("Gift", "Other");
        host.clickNpc(steve, 0, false);
        assertEquals("Crates", steve.getOpenInventory().getTitle());
    }

    @Test
    void leftClickPreviewsOnlyThePreviewableCrates() throws Exception {
        startWithNpc("Gift");
        Files.write(dataFile("crates/gifts.yml").toPath(), ("Gift:\n" + String.format(CRATE, "Gift") + "  preview: {enabled: false}\n"
            + "Other:\n" + String.format(CRATE, "Other") + "Third:\n" + String.format(CRATE, "Third")).getBytes(StandardCharsets.UTF_8));
        npcHolds("Gift", "Other");
        host.clickNpc(steve, 0, false);
        // Gift's preview is disabled, so Other is the only previewable crate and opens on its own.
        assertEquals("\u00a7aOther", steve.getOpenInventory().getTitle());
        npcHolds("Gift", "Other", "Third");
        host.clickNpc(steve, 0, false);
        Inventory list = steve.getOpenInventory().getTopInventory(); // Other and Third
        // Two entries fill the first two slots, leaving slot 2 empty.
        assertNotNull(list.getItem(1));
        assertNull(list.getItem(2));
    }

    @Test
    void wrongKeyIsRefusedAndPushesBack() throws Exception {
        startWithNpc("Gift");
        assertTrue(((Cancellable) host.clickNpc(steve, 0, true)).isCancelled());
        assertEquals("[ZenmeBex] You need a key to open Gift.", plain(steve.getMessages()));
        // A refused click also pushes the player away, seen as a non-zero velocity.
        assertTrue(steve.getVelocity().length() > 0);

        host.console("crate givekey Steve Third 1"); // a key of a crate the NPC does not offer
        steve.getMessages().clear();
        assertTrue(((Cancellable) host.clickNpc(steve, 0, true)).isCancelled());
        assertEquals("[ZenmeBex] This key does not open this crate.", plain(steve.getMessages()));
        // The wrong key is not consumed.
        assertEquals(1, steve.getInventory().getItem(0).getAmount());

        npcHolds("Gift", "Other");
        steve.getInventory().setItem(0, null);
        steve.setVelocity(new Vector());
        steve.getMessages().clear();
        // Every config.yml line starting with two spaces and enabled: becomes false. The zero
        // velocity checked below shows there is then no push-back.
        setSetting("config.yml", "  enabled", "false");
        assertTrue(((Cancellable) host.clickNpc(steve, 0, true)).isCancelled());
        // With several crates, the message asks for the key of any of them.
        assertEquals("[ZenmeBex] You need the key of one of these crates.", plain(steve.getMessages()));
        assertEquals(0, steve.getVelocity().length());
    }
}
