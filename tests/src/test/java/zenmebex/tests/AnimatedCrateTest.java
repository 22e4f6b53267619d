package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The roulette and CS:GO crates: opened on their block with their key, animated by ticks. */
class AnimatedCrateTest extends ServerTest {
    private StandInPlayer steve;

    @Test
    void rouletteSpinsSlot13ThenGivesTheRewardAndCloses() throws Exception {
        Inventory top = open("ROULETTEKEYCRATE");
        host.tick(95); // roulette.length 5 s: the reward is given, slot 13 shows it
        assertEquals(Material.DIAMOND, top.getItem(13).getType());
        assertEquals("§eSpin", steve.getOpenInventory().getTitle());
        given();
        host.tick(40); // closed two seconds later
        assertNotEquals("§eSpin", steve.getOpenInventory().getTitle());

        // nothing pending any more: the last key opens it again
        assertTrue(host.click(steve, true).isCancelled());
        assertEquals("§eSpin", steve.getOpenInventory().getTitle());
        assertEquals(Material.AIR, slot(0));
    }

    @Test
    void csgoStripSpinsUnderTheMarkersThenGivesTheReward() throws Exception {
        Inventory top = open("CSGOKEYCRATE");
        assertEquals(Material.HOPPER, top.getItem(4).getType());
        assertEquals(Material.HOPPER, top.getItem(22).getType());
        for (int i = 10; i <= 16; i++) {
            assertEquals(Material.DIAMOND, top.getItem(i).getType(), "slot " + i);
        }

        host.tick(115); // csgo.length 6 s: the strip stops, glass around the prize in slot 13
        assertEquals(Material.STAINED_GLASS_PANE, top.getItem(12).getType());
        assertEquals(Material.DIAMOND, top.getItem(13).getType());
        assertTrue(steve.getSounds().stream().anyMatch(s -> s.startsWith("ENTITY_PLAYER_LEVELUP")));
        assertEquals(Material.AIR, slot(1));
        refusedWhileSpinning();

        host.tick(80);
        given();
        assertNotEquals("§eSpin", steve.getOpenInventory().getTitle());
    }

    @Test
    void csgoStripStopsWithTheWonItemInTheMiddleAmongItemsNeverWon() throws Exception {
        spin("CSGOKEYCRATE", "100", "iron_ingot", "gold_ingot", "emerald", "coal", "apple");
        host.click(steve, true);
        Inventory top = steve.getOpenInventory().getTopInventory();
        host.tick(125); // csgo.length 6 s: the strip stops on slot 13
        assertEquals(Material.DIAMOND, top.getItem(13).getType());
        host.tick(80);
        given();
    }

    @Test
    void csgoCrateWithNoRewardToDrawKeepsTheKeyAndAClaimFindsNothing() throws Exception {
        spin("CSGOKEYCRATE", "0");
        host.click(steve, true);
        assertTrue(plain(steve.getMessages()).contains("Unable to find any rewards."));
        assertEquals(2, steve.getInventory().getItem(0).getAmount());

        Object crate = crateNamed("Spin");
        crate.getClass().getMethod("claimRewards", Player.class, Location.class).invoke(crate, steve, steve.getLocation());
        assertEquals(Material.AIR, slot(1));
    }

    @Test
    void scrollerAnimationOpensForAPlayerFreeToStart() throws Exception {
        spin("KEYCRATE", "100");
        Object crate = crateNamed("Spin");
        ClassLoader jar = crate.getClass().getClassLoader();
        Class<?> type = jar.loadClass("zenmebex.ScrollerAnimation");
        Object scroller = type.getConstructor(jar.loadClass("zenmebex.AbstractCrate")).newInstance(crate);
        type.getMethod("setPlayer", Player.class).invoke(scroller, steve);
        assertEquals("§eSpin", steve.getOpenInventory().getTitle());
        assertEquals(Material.DIAMOND, steve.getOpenInventory().getTopInventory().getItem(13).getType());
    }

    /**
     * Writes a crate "Spin" of the type with one reward of that chance, and the items never won
     * with chance 0, sets it on a block and gives Steve two keys.
     */
    private void spin(String type, String chance, String... neverWon) throws Exception {
        StringBuilder rewards = new StringBuilder("'item:(diamond 3), chance:(" + chance + ")'");
        for (String item : neverWon) {
            rewards.append(", 'item:(").append(item).append(" 1), chance:(0)'");
        }
        File file = new File(dir, "plugins/ZenmeBex/crates/spin.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.asList("Spin:", "  type: " + type, "  displayName: '&eSpin'",
            "  key: {enabled: true, item: tripwire_hook, name: '&eSpin Key'}",
            "  item: {item: chest, name: '&eSpin Crate'}",
            "  message: {onOpen: 'Won: %rewards%'}",
            "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: [" + rewards + "]}",
            "  effect: {onRouletteEnd: ENTITY_PLAYER_LEVELUP}"));
        start();
        host.tick(21); // the plug-in reloads its crates one second after it starts
        steve = host.join("Steve", true);
        host.setBlock(5, 64, 5, Material.CHEST);
        host.look(steve, 5, 64, 5);
        host.command(steve, "crate set Spin");
        host.console("crate givekey Steve Spin 2");
    }

    /** Opens a "Spin" with one certain reward with one of two keys and lets it spin half a second: the prize in slot 13 among panes. */
    private Inventory open(String type) throws Exception {
        spin(type, "100");
        assertTrue(host.click(steve, true).isCancelled());
        assertEquals("§eSpin", steve.getOpenInventory().getTitle());
        assertEquals(27, steve.getOpenInventory().getTopInventory().getSize());
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        Inventory top = steve.getOpenInventory().getTopInventory();
        host.tick(10);
        assertEquals(Material.DIAMOND, top.getItem(13).getType());
        assertEquals(Material.STAINED_GLASS_PANE, top.getItem(0).getType());
        refusedWhileSpinning();
        return top;
    }

    /** A click in the animation is cancelled; a second open is refused and keeps the key. */
    private void refusedWhileSpinning() {
        assertTrue(host.clickSlot(steve, 13, "left", 0).isCancelled());
        assertTrue(host.clickSlot(steve, 13, "shift", 0).isCancelled());
        int before = steve.getMessages().size();
        host.click(steve, true);
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
        assertTrue(plain(steve.getMessages().subList(before, steve.getMessages().size())).contains("This key does not open this crate."));
    }

    private void given() {
        ItemStack won = steve.getInventory().getItem(1);
        assertEquals(Material.DIAMOND, won.getType());
        assertEquals(3, won.getAmount());
        assertTrue(plain(steve.getMessages()).contains("Won: diamond"));
        assertTrue(steve.getSounds().stream().anyMatch(s -> s.startsWith("ENTITY_PLAYER_LEVELUP")));
    }

    private Material slot(int i) {
        ItemStack item = steve.getInventory().getItem(i);
        return item == null ? Material.AIR : item.getType();
    }
}
