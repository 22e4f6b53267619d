/*
 * Opens crates by the three routes that need no crate block: a mystery crate used from the hand, a
 * supply crate placed as a chest that it then fills, and a menu crate opened from the /crate menu
 * inventory. The file's own start writes a single crate Box of the given type, whose one reward
 * always gives 3 diamonds and runs a say command, and waits out the plug-in's delayed reload
 * before Steve joins. The menu tests read crate and key counts back from storage.yml and click
 * numbered slots of the menu.
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Mystery crates opened from the hand, supply crates placed as chests, menu crates opened from /crate menu. */
class HandAndMenuCrateTest extends ServerTest {

    @Test
    void mysteryCrateOpensFromTheHandUnderTheCooldown() throws Exception {
        StandInPlayer steve = start("MYSTERYCRATE", "ender_chest");
        setSetting("config.yml", "  cooldown", "60");
        host.stop(); // the cooldown is read at start
        steve = start("MYSTERYCRATE", "ender_chest");
        host.console("crate give Steve Box 2");

        // Using the crate in hand is cancelled, so no ender chest is placed; one of the two crates
        // is spent and the diamonds go to slot 1.
        assertTrue(host.click(steve, true).isCancelled());
        host.tick(1); // reward commands run on the next tick
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        assertEquals(new ItemStack(Material.DIAMOND, 3), steve.getInventory().getItem(1));
        assertTrue(host.getServer().ranCommands.contains("say Steve won"));
        assertTrue(plain(steve.getMessages()).contains("Won: diamond"));

        // A second use inside the cooldown is cancelled too, but nothing is spent or won.
        assertTrue(host.click(steve, true).isCancelled());
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        assertEquals(3, steve.getInventory().getItem(1).getAmount());
        assertTrue(plain(steve.getMessages()).contains("Please wait"));
    }

    @Test
    void supplyCratePlacedAsAChestFillsIt() throws Exception {
        StandInPlayer steve = start("SUPPLYCRATE", "chest");
        host.console("crate give Steve Box 1");
        // Placing the crate item at 3 64 3 makes the chest that the rewards fill.
        host.place(steve, 3, 64, 3);
        host.tick(1);

        Inventory chest = ((Chest) host.getWorld().getBlockAt(3, 64, 3).getState()).getInventory();
        assertTrue(Arrays.asList(chest.getContents()).contains(new ItemStack(Material.DIAMOND, 3)));
        assertTrue(host.getServer().ranCommands.contains("say Steve won"));
        assertTrue(plain(steve.getMessages()).contains("Won: diamond"));
        // The single crate item was used up by the placing.
        assertNull(steve.getInventory().getItem(0));
    }

    @Test
    void supplyCrateDropsWhatTheFullChestCannotHold() throws Exception {
        StandInPlayer steve = start("SUPPLYCRATE", "chest");
        // Overwrites box.yml with Heap, whose 30 rewards of one stone each exceed the chest.
        Files.write(dataFile("crates/box.yml").toPath(), Arrays.asList("Heap:", "  type: SUPPLYCRATE", "  item: {item: chest, name: Heap}",
            "  reward: {minimumRewards: 30, maximumRewards: 30, rewards: ['item:(stone 1), chance:(100)']}"));
        host.console("crate reload");
        host.console("crate give Steve Heap 1");
        // Bounds the placing to 10 seconds, so filling a full chest cannot hang the test.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> host.place(steve, 3, 64, 3));

        Inventory chest = ((Chest) host.getWorld().getBlockAt(3, 64, 3).getState()).getInventory();
        assertEquals(-1, chest.firstEmpty());
        // A single chest has 27 slots, all taken, and 30 less 27 leaves 3 dropped as item
        // entities.
        assertEquals(3, host.getWorld().getEntities().stream().filter(e -> e instanceof Item).count());
    }

    @Test
    void menuCrateCountsAndTheMenuOpensItWithAKey() throws Exception {
        StandInPlayer steve = start("MENUCRATE", "chest");
        host.console("crate give Steve Box 2");
        host.console("crate givekey Steve Box 1");
        host.console("crate givekey Steve Menu 1"); // keys, but no Menu crate: not listed
        YamlConfiguration storage = YamlConfiguration.loadConfiguration(dataFile("storage.yml"));
        // storage.yml keeps per-player counts under the UUID: the crate name for crates, "key"
        // plus the name for keys.
        assertEquals(2, storage.getInt(steve.getUniqueId() + ".Box"));
        assertEquals(1, storage.getInt(steve.getUniqueId() + ".keyBox"));

        Inventory menu = menu(steve);
        // Listed crates begin at slot 9; Menu has keys but no crates, so it is left out and slot
        // 10 stays empty.
        assertEquals("§dBox Crate", menu.getItem(9).getItemMeta().getDisplayName());
        assertNull(menu.getItem(10));
        // Slot 4 is the open button; with no crate chosen it refuses and closes the menu, leaving
        // the player's crafting view.
        host.clickSlot(steve, 4, "left", 0); // nothing selected
        assertTrue(plain(steve.getMessages()).endsWith("Select a crate first."));
        assertEquals("Crafting", steve.getOpenInventory().getTitle());

        menu = menu(steve);
        // Clicking a listed crate selects it, and the cancel keeps the item in the menu.
        assertTrue(host.clickSlot(steve, 9, "left", 0).isCancelled());
        // The top row then shows the chosen crate at 0, its crate count at 3, the open button at 4
        // and its key count at 5.
        assertEquals("§dBox Crate", menu.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§6Crates: 2", menu.getItem(3).getItemMeta().getDisplayName());
        assertEquals(Material.ENDER_CHEST, menu.getItem(4).getType());
        assertEquals("§eKeys: 1", menu.getItem(5).getItemMeta().getDisplayName());
        host.clickSlot(steve, 4, "left", 0);
        assertEquals(new ItemStack(Material.DIAMOND, 3), steve.getInventory().getItem(0));
        assertTrue(plain(steve.getMessages()).contains("Won: diamond"));
        storage = YamlConfiguration.loadConfiguration(dataFile("storage.yml"));
        // The open spent one crate and one key: 2 and 1 became 1 and 0.
        assertEquals(1, storage.getInt(steve.getUniqueId() + ".Box"));
        assertEquals(0, storage.getInt(steve.getUniqueId() + ".keyBox"));

        menu(steve);
        host.clickSlot(steve, 9, "left", 0);
        host.clickSlot(steve, 4, "left", 0); // no key left
        assertTrue(plain(steve.getMessages()).endsWith("You have no key for this crate."));
        // With no key the open is refused, and the diamonds stay at 3.
        assertEquals(3, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void theMenuOpensWithMoreCratesThanItsSlotsAndKeepsTheSelection() throws Exception {
        StandInPlayer steve = start("MENUCRATE", "chest");
        String more = "";
        for (int i = 0; i < 46; i++) {
            // Box0 to Box45, each with its own item name and the same certain reward.
            more += "Box" + i + ": {type: MENUCRATE, item: {item: chest, name: 'Box " + i + "'}, reward: {rewards: ['item:(diamond 3), chance:(100)']}}\n";
        }
        Files.write(new File(dir, "plugins/ZenmeBex/crates/more.yml").toPath(), more.getBytes());
        host.console("crate reload");
        for (int i = 0; i < 46; i++) {
            host.console("crate give Steve Box" + i + " 1");
        }
        Inventory menu = menu(steve);
        // Box itself was not given, so only Box0 to Box45 are listed; slots 9 to 53 hold 45 of
        // them, putting Box 44 at 53 and leaving Box45 out.
        assertEquals("Box 44", menu.getItem(53).getItemMeta().getDisplayName());
        host.clickSlot(steve, 9, "left", 0);
        // Box 0 is selected; renaming Box1's item leaves the old item at slot 10 matching no
        // crate.
        Files.write(new File(dir, "plugins/ZenmeBex/crates/more.yml").toPath(), more.replace("'Box 1'", "'Gone'").getBytes());
        host.console("crate reload"); // slot 10 now holds no crate's item
        host.clickSlot(steve, 10, "left", 0);
        // Clicking that stale item keeps Box 0 selected.
        assertEquals("Box 0", menu.getItem(0).getItemMeta().getDisplayName());
    }

    /** Starts the server with a crate "Box" of the type, crate item and one certain reward; Steve joins. */
    private StandInPlayer start(String type, String item) throws Exception {
        // box.yml is rewritten on each call, replacing any crate left by an earlier start.
        File file = new File(dir, "plugins/ZenmeBex/crates/box.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.asList("Box:", "  type: " + type, "  displayName: '&dBox'",
            "  key: {enabled: true, item: tripwire_hook, name: '&dBox Key'}",
            "  item: {item: " + item + ", name: '&dBox Crate'}",
            "  message: {onOpen: 'Won: %rewards%'}",
            "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: ['item:(diamond 3), cmd:(say %player% won), chance:(100)']}"));
        start();
        host.tick(21); // the plug-in reloads its crates one second after it starts
        return host.join("Steve", true);
    }

    /**
     * Runs /crate menu, checks its title and returns the top inventory so its slots can be read.
     */
    private Inventory menu(StandInPlayer steve) {
        host.command(steve, "crate menu");
        assertEquals("§6Crate Menu", steve.getOpenInventory().getTitle());
        return steve.getOpenInventory().getTopInventory();
    }
}
