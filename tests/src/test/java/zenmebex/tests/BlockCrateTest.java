package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.lanlemex.crate.zenmebex.api.event.CrateInteractEvent;
import com.mojang.authlib.GameProfile;

import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** KEYCRATEs set on a block: opening with a key, wrong keys, cooldown, creative control, previews and the reward rules. */
class BlockCrateTest extends ServerTest {

    /**
     * Each crate tests one rule. A combines an item, a command and four messages. B has one
     * certain emerald. N asks for three rewards, but only its noduplicate diamond can be drawn. M
     * draws its single command reward twice. O gives a onetime reward tied to x.first. D lists
     * item strings for the preview, two of them unparsable. D's chances sum to 9 (0.5 + 1 + 1 +
     * 1.5 + 1 + 1 + 1 + 2), unparsable lines included, so a chance of 1 shows as 11.11%.
     */
    static final String CRATES = """
        A:
          type: KEYCRATE
          displayName: "&aBox A"
          displayItem: "chest 1 &aBox_A"
          message:
            onOpen: "&aOpened %crate%: %rewards%"
            broadcast: "&e%player% opened %crate%"
          key:
            name: "&aA Key"
          reward:
            rewards:
            - "item:(diamond 2 &bGem &7a,_b), cmd:(give %player% dirt 1), chance:(100), onopen:(Hi, %player%), broadcast:(%player% got gems)"
        B:
          type: KEYCRATE
          displayName: "&cBox B"
          displayItem: "chest 1 &cBox_B"
          key:
            name: "&cB Key"
          reward:
            rewards:
            - "item:(emerald 1), chance:(100)"
        N:
          type: KEYCRATE
          displayName: "N"
          key:
            name: "N Key"
          reward:
            minimumRewards: 3
            maximumRewards: 3
            rewards:
            - "item:(stone 1), chance:(0)"
            - "item:(diamond 1 &bGem &7%chance%), chance:(100), noduplicate:(), glowitem:()"
        M:
          type: KEYCRATE
          displayName: "M"
          key:
            name: "M Key"
          reward:
            minimumRewards: 2
            maximumRewards: 2
            rewards:
            - "cmd:(say %player% rolled), chance:(5)"
        O:
          type: KEYCRATE
          displayName: "O"
          key:
            name: "O Key"
          reward:
            rewards:
            - "item:(gold_ingot 1), chance:(100), onetime:(x.first)"
        D:
          type: KEYCRATE
          displayName: "D"
          key:
            name: "D Key"
          reward:
            rewards:
            - "item:(264 3), chance:(0.5)"
            - "item:(wool:14 5 &cRed_wool &7one%line%two), chance:(1)"
            - "item:(diamond_sword 1), display:(diamond_sword 1 &bShown_%chance% &7a,_b_%chance% 16:3;19:1), chance:(1), glowdisplay:()"
            - "item:(leather_helmet 1 &cCap &7Red color:255,0,0), chance:(1.5)"
            - "item:(skull_item:3 1 &eHead &7Skin abcdefghijklmnopqrstuvwxyz), chance:(1)"
            - "item:(diamond x), chance:(1)"
            - "item:(nosuch 1), chance:(1)"
            - "cmd:(say hi), chance:(2)"
        """;

    /** Listens to the plug-in's CrateInteractEvent; defined beside the jar's classes, see watch. */
    public static class Watch implements Listener {
        /**
         * Gets one "ACTION CRATENAME" line per event, such as "OPEN A" or "PREVIEW P"; the test
         * reads it after clicking.
         */
        private final List<String> seen;
        /**
         * Read on each event, so a test can flip it between clicks to let the next open go
         * through.
         */
        private final AtomicBoolean cancel;

        public Watch(List<String> seen, AtomicBoolean cancel) {
            this.seen = seen;
            this.cancel = cancel;
        }

        @EventHandler
        public void on(CrateInteractEvent event) {
            seen.add(event.getAction() + " " + event.getCrate().getCrateName());
            event.setCancelled(cancel.get());
        }
    }

    /** Registers a Watch loaded through the plug-in's class loader, so its event type is the jar's. */
    private List<String> watch(AtomicBoolean cancel) throws Exception {
        // The compiled bytes of Watch, found beside this class in its package, so they can be
        // defined a second time below.
        byte[] bytes = Watch.class.getResourceAsStream("BlockCrateTest$Watch.class").readAllBytes();
        // The anonymous subclass exists only to reach the protected defineClass. Its parent is the
        // plug-in's loader, so CrateInteractEvent inside Watch resolves to the jar's class.
        Class<?> type = new ClassLoader(host.getPlugin().getClass().getClassLoader()) {
            Class<?> define() {
                // A null name makes defineClass take the class name from the bytes themselves.
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.define();
        List<String> seen = new ArrayList<>();
        // The instance is built reflectively because it belongs to the newly defined class, not to
        // the Watch this file compiles against. The Listener cast works because both loaders see
        // the same Listener.
        host.getServer().getPluginManager().registerEvents((Listener) type.getConstructor(List.class, AtomicBoolean.class).newInstance(seen, cancel), host.getPlugin());
        return seen;
    }

    /** Writes the test crates, reloads, and sets the named crates on a chest at 5 64 5 that Steve (an op) looks at. */
    private StandInPlayer setUp(String... crates) throws Exception {
        // Creating the folder first lets writeString succeed on a fresh data folder. The reload
        // then reads test.yml together with any crate file a test wrote earlier, such as many.yml
        // or colour.yml.
        Files.createDirectories(dataFile("crates").toPath());
        Files.writeString(dataFile("crates/test.yml").toPath(), CRATES);
        host.console("crate reload");
        StandInPlayer steve = host.join("Steve", true);
        host.setBlock(5, 64, 5, Material.CHEST);
        host.look(steve, 5, 64, 5);
        for (String crate : crates) {
            // Every set must be answered with exactly this line, so a crate name missing from
            // CRATES fails here. With no names given, setUp only writes, reloads and joins.
            assertEquals("[ZenmeBex] The block is now a crate.", plain(host.command(steve, "crate set " + crate)));
        }
        return steve;
    }

    /** A click on the crate block; returns what the player was sent meanwhile, a tick later. */
    private List<String> click(StandInPlayer player, boolean right) {
        // Messages are taken from this index on, so lines from earlier clicks are left out.
        int before = player.getMessages().size();
        host.click(player, right);
        // One tick lets anything the plug-in sends on the next tick join the returned lines.
        host.tick(1);
        return new ArrayList<>(player.getMessages().subList(before, player.getMessages().size()));
    }

    private static int count(StandInPlayer player, Material type) {
        // Empty slots are null and skipped; amounts are summed over all stacks, so stacks of 1 and
        // 2 give 3.
        return Arrays.stream(player.getInventory().getContents()).filter(i -> i != null && i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    private static ItemStack[] view(StandInPlayer player) {
        return player.getOpenInventory().getTopInventory().getContents();
    }

    private static String name(ItemStack item) {
        // The escape is the section sign, so each colour code and the character after it are
        // removed: "§aBox A" gives "Box A".
        return item.getItemMeta().getDisplayName().replaceAll("\u00a7.", "");
    }

    @Test
    void opensWithItsKeyAfterTheEventUnlessCancelled() throws Exception {
        start();
        StandInPlayer steve = setUp("A");
        host.console("crate givekey Steve A 2");
        // The listener starts out cancelling, so this click must fire the event yet leave both
        // keys and give nothing.
        AtomicBoolean cancel = new AtomicBoolean(true);
        List<String> seen = watch(cancel);
        // The empty string shows that a cancelled open sends Steve no line at all.
        assertEquals("", plain(click(steve, true)));
        assertEquals(List.of("OPEN A"), seen);
        assertEquals(0, count(steve, Material.DIAMOND));
        assertEquals(2, count(steve, Material.TRIPWIRE_HOOK));

        cancel.set(false);
        // Line order is the crate's onOpen, then its broadcast, then the reward's broadcast, then
        // its onopen, each with %player% and %crate% filled in.
        assertEquals("Opened Box A: Gem\nSteve opened Box A\nSteve got gems\nHi, Steve", plain(click(steve, true)));
        // Slot 0 still holds the remaining key, so the gems land in slot 1.
        ItemStack gem = steve.getInventory().getItem(1);
        assertEquals(2, gem.getAmount());
        // The underscore in the item string becomes a space, and &7 becomes the colour code.
        assertEquals(List.of("\u00a77a, b"), gem.getItemMeta().getLore());
        // The cmd part ran as the server with %player% replaced.
        assertEquals(List.of("give Steve dirt 1"), host.getServer().ranCommands);
        assertEquals(1, count(steve, Material.TRIPWIRE_HOOK));
    }

    @Test
    void openMovesTheLidForEveryPlayerOfTheWorldAndClosesItTwentyTicksLater() throws Exception {
        start();
        StandInPlayer steve = setUp("B");
        StandInPlayer alex = host.join("Alex", false);
        host.console("crate givekey Steve B 1");
        host.click(steve, true);
        // After nineteen ticks only the opening action has been sent; the closing one comes on the
        // twentieth tick.
        host.tick(19);
        String open = "PacketPlayOutBlockAction{BlockPosition{x=5, y=64, z=5}, Block{id=54}, action=1, param=1}";
        // Alex never clicked yet gets the same packet, because the lid action goes to every player
        // of the world.
        for (StandInPlayer p : List.of(steve, alex)) {
            assertEquals(List.of(open), ((CraftPlayer) p).getHandle().playerConnection.packets.stream().map(Object::toString).toList());
        }
        host.tick(1);
        for (StandInPlayer p : List.of(steve, alex)) {
            assertEquals(List.of(open, open.replace("param=1", "param=0")),
                ((CraftPlayer) p).getHandle().playerConnection.packets.stream().map(Object::toString).toList());
        }
    }

    @Test
    void wrongKeyNoKeyPushbackAndTwoCratesOnOneBlock() throws Exception {
        start();
        StandInPlayer steve = setUp("A");
        host.console("crate givekey Steve B 1");
        // Steve holds only a B key, so the wrong key is refused with no pushback.
        assertEquals("[ZenmeBex] This key does not open this crate.", plain(click(steve, true)));
        assertEquals("0.0,0.0,0.0", steve.getVelocity().toString());

        // Slot 1 is empty, so this counts as having no key and Steve is pushed back.
        host.hold(steve, 1);
        assertEquals("[ZenmeBex] You need a key to open Box A.", plain(click(steve, true)));
        assertEquals("0.0,0.3,-1.4", steve.getVelocity().toString());
        // Doubling the y setting doubles only the vertical part, from 0.3 to 0.6, and the
        // horizontal -1.4 stays the same.
        setSetting("config.yml", "    y", "2.0");
        click(steve, true);
        assertEquals("0.0,0.6,-1.4", steve.getVelocity().toString());
        // With this enabled setting false, the no-key click is not cancelled, and the velocity,
        // reset to zero first, stays zero.
        setSetting("config.yml", "  enabled", "false");
        steve.setVelocity(new Vector());
        assertFalse(host.click(steve, true).isCancelled());
        assertEquals("0.0,0.0,0.0", steve.getVelocity().toString());

        // B joins A on the same block. The A key goes to slot 1 beside the B key in slot 0, so
        // each held key opens only its own crate.
        host.command(steve, "crate set B");
        host.console("crate givekey Steve A 1");
        host.hold(steve, 0);
        click(steve, true);
        host.hold(steve, 1);
        click(steve, true);
        assertEquals(1, count(steve, Material.EMERALD));
        assertEquals(2, count(steve, Material.DIAMOND));
        assertEquals(0, count(steve, Material.TRIPWIRE_HOOK));
    }

    @Test
    void aKeyOfAnotherCrateTypeCountsAsNoKey() throws Exception {
        start();
        StandInPlayer steve = setUp("A");
        // Same material as a crate key, but with the name and lore of another crate type, so A's
        // check must not accept it.
        ItemStack menuKey = new ItemStack(Material.TRIPWIRE_HOOK); // the Menu crate's key (MENUCRATE)
        ItemMeta meta = menuKey.getItemMeta();
        meta.setDisplayName("\u00a76Menu Key");
        meta.setLore(Arrays.asList("\u00a77Opens the Menu Crate in /crate menu."));
        menuKey.setItemMeta(meta);
        steve.getInventory().setItem(0, menuKey);
        assertEquals("[ZenmeBex] You need a key to open Box A.", plain(click(steve, true)));

        // Creative control reads the first slot, which holds the menu key. The refusal and the
        // kept hook show it still counts as no key.
        setSetting("config.yml", "creative-control", "true"); // and from the first slot in creative
        steve.setGameMode(GameMode.CREATIVE);
        host.hold(steve, 4);
        assertEquals("[ZenmeBex] You need a key to open Box A.", plain(click(steve, true)));
        assertEquals(1, count(steve, Material.TRIPWIRE_HOOK));
    }

    @Test
    void aSecondUseWithinTheCooldownIsRefused() throws Exception {
        start();
        // The plug-in is restarted after the edit so that it reads the 60-second cooldown before
        // the crates are set.
        setSetting("config.yml", "  cooldown", "60");
        host.stop();
        start();
        StandInPlayer steve = setUp("A");
        host.console("crate givekey Steve A 2");
        click(steve, true);
        String refused = plain(click(steve, true));
        // The tick between the two clicks leaves about 59.95 seconds; the pattern also accepts
        // 60.00 in case no time was counted.
        assertTrue(refused.matches("\\[ZenmeBex] Please wait (59\\.\\d\\d|60\\.00) sec\\(s\\) before opening another crate\\."), refused);
        assertEquals(1, count(steve, Material.TRIPWIRE_HOOK));
    }

    @Test
    void creativeControlTakesTheKeyFromTheFirstSlot() throws Exception {
        start();
        StandInPlayer steve = setUp("A");
        setSetting("config.yml", "creative-control", "true");
        host.console("crate givekey Steve A 2");
        steve.setGameMode(GameMode.CREATIVE);
        // Slot 4 is empty, yet in creative with creative-control on, the key is taken from slot 0,
        // which goes from 2 down to 1.
        host.hold(steve, 4);
        click(steve, true);
        assertEquals(2, count(steve, Material.DIAMOND));
        assertEquals(1, steve.getInventory().getItem(0).getAmount());
    }

    @Test
    void leftClickPreviewsTheRewardsPageByPage() throws Exception {
        start();
        // 47 stone rewards with amounts 1 to 47, so a stack's amount shows which reward it is.
        StringBuilder many = new StringBuilder("P:\n  type: KEYCRATE\n  displayName: \"&eMany\"\n  reward:\n    rewards:\n");
        for (int i = 1; i <= 47; i++) {
            many.append("    - \"item:(stone ").append(i).append("), chance:(1)\"\n");
        }
        Files.createDirectories(dataFile("crates").toPath());
        Files.writeString(dataFile("crates/many.yml").toPath(), many);
        StandInPlayer steve = setUp("P");
        List<String> seen = watch(new AtomicBoolean());
        click(steve, false);
        assertEquals(List.of("PREVIEW P"), seen);
        ItemStack[] first = view(steve);
        assertEquals("\u00a7eMany", steve.getOpenInventory().getTopInventory().getTitle());
        assertEquals(54, first.length);
        // Page one holds rewards 1 to 45 in slots 0 to 44. The last row has Close at 49 and Next
        // page at 50, with no Back at 48 on the first page.
        assertEquals(45, first[44].getAmount());
        assertEquals("Close", name(first[49]));
        assertEquals("Next page", name(first[50]));
        assertNull(first[48]);
        // Clicks are cancelled both in the top inventory and at slot 60, which lies past the 54
        // top slots.
        assertTrue(host.clickSlot(steve, 3, "left", 0).isCancelled());
        assertTrue(host.clickSlot(steve, 60, "shift", 0).isCancelled());

        host.clickSlot(steve, 50, "left", 0);
        // The page change shows only after a few ticks, so the view is read after them.
        host.tick(3);
        ItemStack[] second = view(steve);
        // Page two starts at reward 46: 46 in slot 0, 47 in slot 1, then empty.
        assertEquals(47, second[1].getAmount());
        assertNull(second[2]);
        assertEquals("Back", name(second[48]));
        host.clickSlot(steve, 48, "left", 0);
        host.tick(3);
        assertEquals(1, view(steve)[0].getAmount());
        host.clickSlot(steve, 49, "left", 0);
        host.tick(3);
        // Close leaves the player's own crafting view, so no inventory of the plug-in is open any
        // more.
        assertEquals(InventoryType.CRAFTING, steve.getOpenInventory().getTopInventory().getType());
    }

    @Test
    void twoCratesOnOneBlockPreviewThroughTheCrateList() throws Exception {
        start();
        // With two crates on one block, a left click opens a list of them instead of a preview.
        StandInPlayer steve = setUp("A", "B");
        click(steve, false);
        ItemStack[] list = view(steve);
        assertEquals("Crates", steve.getOpenInventory().getTopInventory().getTitle());
        assertEquals("Box A", name(list[0]));
        assertEquals("Box B", name(list[1]));
        assertEquals("Close", name(list[31]));
        // The list click is cancelled and opens B's own preview, whose Back button at 12 leads to
        // the list again.
        assertTrue(host.clickSlot(steve, 1, "left", 0).isCancelled());
        host.tick(3);
        ItemStack[] preview = view(steve);
        assertEquals("\u00a7cBox B", steve.getOpenInventory().getTopInventory().getTitle());
        assertEquals(Material.EMERALD, preview[0].getType());
        assertEquals("Back", name(preview[12]));
        host.clickSlot(steve, 12, "left", 0);
        host.tick(3);
        assertEquals("Crates", steve.getOpenInventory().getTopInventory().getTitle());
    }

    @Test
    void rollsFollowWeightsBoundsNoDuplicateAndOneTime() throws Exception {
        start();
        StandInPlayer steve = setUp("N", "M", "O");
        // Steve loses op here; x.first is given to him explicitly further down.
        steve.setOp(false);
        // Keys go to slot 0 for N, slot 1 for M and slot 2 for O, with the second O key stacking
        // on the first, which the hold calls below rely on.
        for (String crate : new String[] {"N", "M", "O", "O"}) {
            host.console("crate givekey Steve " + crate + " 1");
        }
        click(steve, true);
        // N asks for three rewards, but the stone with chance 0 is never drawn and the diamond is
        // noduplicate, so only one diamond results.
        assertEquals(0, count(steve, Material.STONE));
        ItemStack gem = steve.getInventory().getItem(steve.getInventory().first(Material.DIAMOND));
        assertEquals(1, count(steve, Material.DIAMOND));
        // %chance% is 100% because the diamond's 100 is the whole total of 100 + 0.
        assertEquals(List.of("\u00a77100%"), gem.getItemMeta().getLore());
        assertEquals("Glow", gem.getEnchantments().keySet().iterator().next().getName());

        host.hold(steve, 1);
        click(steve, true);
        // M's only reward is not noduplicate, so both draws take it and the command runs twice.
        assertEquals(List.of("say Steve rolled", "say Steve rolled"), host.getServer().ranCommands);

        host.hold(steve, 2);
        click(steve, true);
        assertEquals(1, count(steve, Material.GOLD_INGOT));
        steve.addPermission("x.first");
        // Once x.first is held, the onetime reward is left out and nothing is left to draw, so
        // both lines arrive and no gold is added.
        assertEquals("[ZenmeBex] There is no reward in this crate for you.\n[ZenmeBex] Unable to find any rewards.", plain(click(steve, true)));
        assertEquals(1, count(steve, Material.GOLD_INGOT));
    }

    @Test
    void itemStringsAndDisplayItemsInThePreview() throws Exception {
        start();
        StandInPlayer steve = setUp("D");
        click(steve, false);
        ItemStack[] shown = view(steve);

        // Slots follow the order of D's rewards, starting with three diamonds in slot 0.
        assertEquals(Material.DIAMOND, shown[0].getType());
        assertEquals(3, shown[0].getAmount());
        assertEquals(Material.WOOL, shown[1].getType());
        // wool:14 sets data value 14. The underscore in the name becomes a space, and %line%
        // splits the lore into two lines.
        assertEquals(14, shown[1].getDurability());
        assertEquals(5, shown[1].getAmount());
        assertEquals("Red wool", name(shown[1]));
        assertEquals(List.of("\u00a77one", "two"), shown[1].getItemMeta().getLore());

        // The display part replaces the item in the preview; 11.11% is 1 out of D's total chance
        // of 9.
        assertEquals("Shown 11.11%", name(shown[2]));
        assertEquals(List.of("\u00a77a, b 11.11%"), shown[2].getItemMeta().getLore());
        // 16:3;19:1 gives id:level pairs, and glowdisplay adds one more enchantment, id 300 at
        // level 1.
        assertEquals(3, shown[2].getEnchantmentLevel(Enchantment.getById(16)));
        assertEquals(1, shown[2].getEnchantmentLevel(Enchantment.getById(19)));
        assertEquals(1, shown[2].getEnchantmentLevel(Enchantment.getById(300)));

        assertEquals(Color.fromRGB(255, 0, 0), ((LeatherArmorMeta) shown[3].getItemMeta()).getColor());
        ItemMeta skull = shown[4].getItemMeta();
        // The skin is checked through the meta's private profile field; the string after Skin
        // lands unchanged in its textures property.
        Field profile = skull.getClass().getDeclaredField("profile");
        profile.setAccessible(true);
        assertEquals("abcdefghijklmnopqrstuvwxyz", ((GameProfile) profile.get(skull)).getProperties().get("textures").iterator().next().getValue());
        assertEquals("Head", name(shown[4]));
        assertEquals(3, shown[4].getDurability());

        // A reward with only a cmd has no item to show, so slot 7 holds a placeholder whose lore
        // quotes the config line.
        assertEquals("Invalid Display Item", name(shown[7]));
        assertEquals(List.of("\u00a77Line: \u00a7rcmd:(say hi), chance:(2)"), shown[7].getItemMeta().getLore());
        // D has eight rewards, so slot 8 stays empty.
        assertNull(shown[8]);
    }

    @Test
    void badItemStringsGiveTheParsingErrorItemAndALogLine() throws Exception {
        start();
        List<String> logged = new ArrayList<>();
        // Collects the plug-in logger's messages with colour codes stripped, so the parse errors
        // of the reload can be matched as plain text.
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage().replaceAll("\u00a7.", ""));
            }
            public void flush() {
            }
            public void close() {
            }
        };
        // Added before setUp, because setUp's reload is what logs the errors.
        host.getPlugin().getLogger().addHandler(handler);
        try {
            Files.createDirectories(dataFile("crates").toPath());
            // Crate C is never set on a block. It is here only so the reload parses a colour with
            // a value over 255 and a colour with two parts.
            Files.writeString(dataFile("crates/colour.yml").toPath(), "C:\n  type: KEYCRATE\n  displayName: C\n  reward:\n    rewards:\n"
                + "    - \"item:(leather_helmet 1 a b color:256,0,0), chance:(1)\"\n    - \"item:(leather_boots 1 a b color:1,2), chance:(1)\"\n");
            StandInPlayer steve = setUp("D");
            assertTrue(logged.contains("[ZenmeBex] Error Parsing: diamond x"), logged.toString());
            assertTrue(logged.contains("[ZenmeBex] Error Parsing: nosuch 1"), logged.toString());
            assertTrue(logged.contains("[ZenmeBex] Error Parsing: leather_helmet 1 a b color:256,0,0"), logged.toString());
            assertTrue(logged.contains("[ZenmeBex] Error Parsing: leather_boots 1 a b color:1,2"), logged.toString());
            click(steve, false);
            for (int slot : new int[] {5, 6}) {
                ItemStack error = view(steve)[slot];
                assertEquals("Parsing Error!", name(error));
                assertEquals(Material.WOOL, error.getType());
                assertEquals(14, error.getDurability());
            }
            // The error item's lore quotes the string that failed, here nosuch 1.
            assertEquals(List.of("nosuch 1"), view(steve)[6].getItemMeta().getLore());
        } finally {
            // The logger is looked up by name through java.util.logging and can be shared beyond
            // this test, so the handler is removed even when an assertion fails.
            host.getPlugin().getLogger().removeHandler(handler);
        }
    }

    @Test
    void keyAndCrateChecksTakeANullItemAndSkullMetaGoesOnASkullItem() throws Exception {
        start();
        // No crate is set; setUp only writes and reloads so that crateNamed can find A.
        setUp();
        Object crate = crateNamed("A");
        for (String check : new String[] {"isKey", "isCrate"}) {
            // The cast to Object passes one null argument, where a bare null would be taken as a
            // null argument array.
            assertEquals(false, crate.getClass().getMethod(check, ItemStack.class).invoke(crate, (Object) null));
        }
        SkullMeta meta = (SkullMeta) new ItemStack(Material.SKULL_ITEM).getItemMeta();
        meta.setDisplayName("Head");
        Class<?> builder = host.getPlugin().getClass().getClassLoader().loadClass("zenmebex.ItemBuilder");
        // The jar's ItemBuilder makes a skull item with data 3, which then gets meta made by the
        // test.
        Object skull = builder.getConstructor(Material.class, int.class, short.class).newInstance(Material.SKULL_ITEM, 1, (short) 3);
        builder.getMethod("setSkullMeta", SkullMeta.class).invoke(skull, meta);
        // The passed meta's display name survives build, so setSkullMeta applies it to the skull
        // item.
        assertEquals("Head", ((ItemStack) builder.getMethod("build").invoke(skull)).getItemMeta().getDisplayName());
    }
}
