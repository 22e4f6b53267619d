/*
 * Drives the plug-in's /crate subcommands on a started test server, from the console or as a
 * joined player, and checks the inventories, messages, economy balance and block.yml that result.
 * Most tests start the server, join a player, run one or more command lines, then count items by
 * material or compare the answer text. sureSteve and crate write a crates file and reload it, so
 * two crates with certain rewards exist; other tests use crates present right after start, such as
 * Mystery, Basic and Menu. Buying needs an economy, which exists only when start is given "Vault".
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Objects;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The give, givekey, giveall, giveallkey, forceopen, info, buy, set, remove and menu commands. */
class CommandsTest extends ServerTest {

    /**
     * Starts the server with crates whose reward is certain, Sure (a key crate, bought for 40) and
     * Box (a mystery crate); Steve joins as an op.
     */
    private StandInPlayer sureSteve(String... otherPlugins) throws Exception {
        // otherPlugins is handed on to start, so a caller passing "Vault" gets an economy for the
        // buy tests.
        start(otherPlugins);
        // The crates folder may not exist right after start; mkdirs lets the write below succeed.
        dataFile("crates").mkdirs();
        // Both crates go into one file, and each reward has chance 100, so Sure always yields 3
        // diamonds and Box 5 emeralds.
        Files.write(dataFile("crates/sure.yml").toPath(), (crate("Sure", "KEYCRATE", "true", "diamond 3")
            + crate("Box", "MYSTERYCRATE", "false", "emerald 5")).getBytes(StandardCharsets.UTF_8));
        // The written file is read only on reload, so without this line Sure and Box would be
        // unknown crates.
        host.console("crate reload");
        // true joins Steve as an op, so the permission checks pass.
        return host.join("Steve", true);
    }

    /**
     * Builds one crate's YAML block, indented two spaces under its name; buy fills buy.enabled at
     * a fixed cost of 40.0, and minimumRewards and maximumRewards of 1 with one reward at chance
     * 100 make each open yield exactly the given item.
     */
    private static String crate(String name, String type, String buy, String reward) {
        return name + ":\n  type: " + type + "\n  displayName: \"" + name + "\"\n  buy: {enabled: " + buy + ", cost: 40.0}\n"
            + "  message: {onOpen: \"\", broadcast: \"\"}\n"
            + "  key: {enabled: true, item: \"tripwire_hook\", name: \"" + name + " Key\", lore: [], enchantment: \"\"}\n"
            + "  item: {item: \"ender_chest\", name: \"" + name + " Crate\", lore: [], enchantment: \"\"}\n"
            + "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: [\"item:(" + reward + "), chance:(100)\"]}\n"
            + "  holographic: []\n  effect: {onOpenEffects: \"\", dormantEffects: \"\", dormantRoulette: \"\", onRouletteEnd: \"\"}\n"
            + "  preview: {enabled: true, rows: 1}\n  point: {cost: 5}\n";
    }

    /** Starts the server, Steve joins as an op, then the console runs the line. */
    private StandInPlayer steveAfter(String consoleLine) throws Exception {
        // Unlike sureSteve, only the crates present after start exist here.
        start();
        StandInPlayer steve = host.join("Steve", true);
        // The line runs after the join, so a command naming Steve finds him online.
        host.console(consoleLine);
        return steve;
    }

    /**
     * Sums getAmount over the non-empty slots of that material, so stacks of 1 and 2 count as 3;
     * empty slots come back null and are skipped.
     */
    private static int count(StandInPlayer player, Material type) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
            .filter(i -> i.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }

    /** What the player is answered, less the server's usage line that follows a refused command. */
    private String as(StandInPlayer player, String line) {
        // Dropping the help line lets a refused command be compared with the plug-in's bare
        // answer.
        return plain(host.command(player, line)).replace("\n/crate help", "");
    }

    /** Steve sets Sure on a chest at 5 64 5; returns the answer. */
    private String setOnChest(StandInPlayer steve) {
        // Placing the chest and aiming Steve at it make set act on block 5 64 5.
        host.setBlock(5, 64, 5, Material.CHEST);
        host.look(steve, 5, 64, 5);
        return as(steve, "crate set Sure");
    }

    private double balance(StandInPlayer player) {
        // The balance is read through the Economy service that Vault registers; without Vault
        // there is no registration to read.
        return host.getServer().getServicesManager().getRegistration(Economy.class).getProvider().getBalance(player);
    }

    private String blocks() throws Exception {
        // Returns block.yml as raw text, so tests can search for the entry of a set block.
        return new String(Files.readAllBytes(dataFile("block.yml").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void giveHandsOutTheCrateItem() throws Exception {
        // Two Mystery crates must arrive as two ender chests, its crate item.
        StandInPlayer steve = steveAfter("crate give Steve Mystery 2");
        assertEquals(2, count(steve, Material.ENDER_CHEST));
        assertTrue(plain(steve.getMessages()).contains("You received Mystery Box."));
    }

    @Test
    void givekeyHandsOutKeysAndMenuKeys() throws Exception {
        StandInPlayer steve = steveAfter("crate givekey Steve Basic 2");
        assertEquals(2, count(steve, Material.TRIPWIRE_HOOK));
        // Menu keys add no item to the inventory; they show only as the count that info reports.
        host.console("crate givekey Steve Menu 4");
        assertTrue(as(steve, "crate info Menu").contains("Keys: 4"));
    }

    @Test
    void giveallGivesEveryPlayer() throws Exception {
        start();
        host.join("Steve", true);
        host.join("Alex", false);
        host.console("crate giveall Mystery 1");
        // One crate each for the two online players sums to 2, and Alex, who is no op, receives
        // his too.
        assertEquals(2, host.getServer().getOnlinePlayers().stream().mapToInt(p -> count((StandInPlayer) p, Material.ENDER_CHEST)).sum());
    }

    @Test
    void giveallkeyGivesEveryPlayerKeys() throws Exception {
        start();
        StandInPlayer steve = host.join("Steve", true), alex = host.join("Alex", false);
        host.console("crate giveallkey Basic 3");
        // Steve's count checks the amount; Alex's message checks that the second player was
        // reached.
        assertEquals(3, count(steve, Material.TRIPWIRE_HOOK));
        assertTrue(plain(alex.getMessages()).contains("You received keys for Basic Crate."));
    }

    @Test
    void forceopenOpensForTheTarget() throws Exception {
        StandInPlayer steve = sureSteve();
        // Neither open needs a key or crate item in hand: the key crate Sure and the mystery crate
        // Box both hand out their certain rewards, 3 diamonds and 5 emeralds.
        host.console("crate forceopen Steve Sure");
        host.console("crate forceopen Steve Box");
        assertEquals(3, count(steve, Material.DIAMOND));
        assertEquals(5, count(steve, Material.EMERALD));
    }

    @Test
    void infoShowsTheCrateAndThePlayersCounts() throws Exception {
        StandInPlayer steve = steveAfter("crate give Steve Menu 3");
        // info gives the display name, the crate's name in brackets, then Steve's counts: the 3
        // crates just given and no keys.
        assertEquals("[ZenmeBex] Menu Crate (Menu)\nCrates: 3\nKeys: 0", as(steve, "crate info Menu"));
    }

    @Test
    void buyChargesAndGives() throws Exception {
        StandInPlayer steve = sureSteve("Vault");
        // 50 on account; the two Sure keys leave 10, that is 50 less the 40 charged.
        host.giveMoney(steve, 50);
        assertEquals("[ZenmeBex] Thank you for buying Sure.", as(steve, "crate buy Sure 2"));
        assertEquals(2, count(steve, Material.TRIPWIRE_HOOK));
        assertEquals(10, balance(steve));
    }

    @Test
    void setMakesTheBlockACrateKeptInBlockYml() throws Exception {
        StandInPlayer steve = sureSteve();
        // The chest at 5 64 5 takes Sure.
        assertEquals("[ZenmeBex] The block is now a crate.", setOnChest(steve));
        // Each set block is kept as crate type, x, y, z and crate name joined by colons.
        assertTrue(blocks().contains("KEYCRATE:5:64:5:Sure"));
        // After a reload the block is read back from block.yml, and the same set on it is now
        // refused.
        host.console("crate reload");
        assertEquals("[ZenmeBex] This block cannot be made that crate.", as(steve, "crate set Sure"));
    }

    @Test
    void removeTakesTheCrateOffTheBlock() throws Exception {
        StandInPlayer steve = sureSteve();
        setOnChest(steve);
        // The reload makes remove act on a block loaded back from block.yml, not only one set in
        // this session.
        host.console("crate reload");
        assertEquals("[ZenmeBex] The block is no longer a crate.", as(steve, "crate remove Sure"));
        assertFalse(blocks().contains("Sure"));
    }

    @Test
    void menuIsRegisteredAndOpens() throws Exception {
        start();
        StandInPlayer steve = host.join("Steve", true);
        // The answer is ignored; only the inventory left open is checked.
        as(steve, "crate menu");
        assertTrue(steve.getOpenInventory().getTitle().contains("Crate Menu"));
    }

    @Test
    void executorChecksPermissionSenderAndArgumentsFirst() throws Exception {
        start();
        StandInPlayer alex = host.join("Alex", false);
        // A player without op gets this one refusal for every subcommand, though the crates and
        // arguments are valid, so permission is checked before anything else.
        String none = "[ZenmeBex] You do not have permission to do that.";
        for (String line : new String[] {"give Alex Mystery 1", "givekey Alex Basic 1", "giveall Mystery 1", "giveallkey Basic 1",
            "forceopen Alex Basic", "info Basic", "buy Basic 1", "set Basic", "remove Basic", "menu"}) {
            assertEquals(none, as(alex, "crate " + line), line);
        }
        // cr.give alone lets Alex use give, shown by the ender chest it hands out.
        alex.addPermission("cr.give");
        as(alex, "crate give Alex Mystery 1");
        assertEquals(1, count(alex, Material.ENDER_CHEST));
        for (String line : new String[] {"buy Basic 1", "set Basic", "remove Basic", "menu"}) {
            // These four subcommands need a player, so from the console they are refused.
            assertTrue(plain(host.console("crate " + line)).startsWith("[ZenmeBex] Only a player can use this command."), line);
        }
        // give with three of its four words is refused with the usage line quoted.
        assertTrue(plain(host.console("crate give Alex Mystery")).startsWith(
            "[ZenmeBex] Not enough arguments. Usage:\n/crate give <player> <crateName> <amount>"));
        // info without a crate name is refused for its arguments even from the console, so the
        // argument count is checked before the player-only rule that refuses console info below.
        assertTrue(plain(host.console("crate info")).startsWith("[ZenmeBex] Not enough arguments."));
    }

    @Test
    void unknownCrateOfflinePlayerAndBadNumbersAreRefusedInThatOrder() throws Exception {
        start();
        StandInPlayer steve = host.join("Steve", true);
        String noCrate = "[ZenmeBex] There is no crate of that name.";
        // Bob is offline and Nope is no crate; the crate refusal comes first, so the crate is
        // checked before the player.
        for (String line : new String[] {"give Bob Nope 1", "givekey Bob Nope 1", "giveall Nope 1", "giveallkey Nope 1", "forceopen Bob Nope"}) {
            assertTrue(plain(host.console("crate " + line)).startsWith(noCrate), line);
        }
        // The subcommands run by Steve get the same crate refusal.
        for (String line : new String[] {"info Nope", "buy Nope 1", "set Nope", "remove Nope"}) {
            assertTrue(as(steve, "crate " + line).startsWith(noCrate), line);
        }
        // With a real crate, the offline Bob is refused next.
        for (String line : new String[] {"give Bob Mystery 1", "givekey Bob Basic 1", "forceopen Bob Basic"}) {
            assertTrue(plain(host.console("crate " + line)).startsWith("[ZenmeBex] That player is not online."), line);
        }
        // With a real crate and an online player, the amount x is refused last.
        for (String line : new String[] {"give Steve Mystery x", "givekey Steve Basic x", "giveall Mystery x", "giveallkey Basic x"}) {
            assertTrue(plain(host.console("crate " + line)).startsWith("[ZenmeBex] The amount must be a whole number."), line);
        }
        // None of the refused lines may have given Steve anything.
        assertEquals(0, Arrays.stream(steve.getInventory().getContents()).filter(Objects::nonNull).count());
    }

    @Test
    void wrongCrateKindsAndConsoleInfoAreRefused() throws Exception {
        start();
        StandInPlayer steve = host.join("Steve", true);
        // Basic and Roulette get the key-crate refusal, so give and giveall do not hand them out
        // as crate items.
        for (String line : new String[] {"give Steve Basic 1", "giveall Roulette 1"}) {
            assertTrue(plain(host.console("crate " + line)).startsWith("[ZenmeBex] A key crate is given as keys: use /crate givekey."), line);
        }
        // The other way round, Mystery and Supply may not be given as keys.
        assertTrue(plain(host.console("crate givekey Steve Mystery 1")).contains("You may not give Mystery as a key."));
        assertTrue(plain(host.console("crate giveallkey Supply 1")).contains("You may not give Supply as a key."));
        // With enough arguments, console info reaches the player-only refusal.
        assertTrue(plain(host.console("crate info Basic")).startsWith("[ZenmeBex] Only a player can use this command."));
        assertEquals(0, Arrays.stream(steve.getInventory().getContents()).filter(Objects::nonNull).count());
    }

    @Test
    void buyRefusesTooManyUnbuyableCratesShortMoneyAndBadNumbers() throws Exception {
        StandInPlayer steve = sureSteve("Vault");
        // 30 is under Sure's cost of 40.
        host.giveMoney(steve, 30);
        // 65 is over the limit of 64; this answer carries no ZenmeBex prefix.
        assertEquals("You can only purchase a maximum of 64 crates.", as(steve, "crate buy Sure 65"));
        // Box was written with buy enabled false.
        assertEquals("[ZenmeBex] You cannot buy Box.", as(steve, "crate buy Box 1"));
        // Sure is buyable, but 30 cannot pay 40, and the answer is the one an unbuyable crate
        // gets.
        assertEquals("[ZenmeBex] You cannot buy Sure.", as(steve, "crate buy Sure 1"));
        assertEquals("[ZenmeBex] The amount must be a whole number.", as(steve, "crate buy Sure x"));
        // Neither keys nor crate items arrive and the balance stays at 30, so no refused purchase
        // charges anything.
        assertEquals(0, count(steve, Material.TRIPWIRE_HOOK) + count(steve, Material.ENDER_CHEST));
        assertEquals(30, balance(steve));
    }

    @Test
    void withoutVaultEconomyIsOffAndBuyingFails() throws Exception {
        // No "Vault" is passed to start, so no economy is registered.
        StandInPlayer steve = sureSteve();
        // Without an economy even a buyable crate gets the cannot-buy answer.
        assertEquals("[ZenmeBex] You cannot buy Sure.", as(steve, "crate buy Sure 1"));
        assertEquals(0, count(steve, Material.TRIPWIRE_HOOK));
    }

    @Test
    void setAndRemoveRefuseAirOtherKindsAndOtherBlocks() throws Exception {
        StandInPlayer steve = sureSteve();
        // Nothing has been placed at 5 64 5 yet, so Steve looks at air and set is refused.
        host.look(steve, 5, 64, 5);
        assertEquals("[ZenmeBex] This block cannot be made that crate.", as(steve, "crate set Sure"));
        host.setBlock(5, 64, 5, Material.CHEST);
        // Box is a mystery crate, so it cannot be set on a block.
        assertEquals("[ZenmeBex] Only a crate opened with a key can be set on or removed from a block.", as(steve, "crate set Box"));
        // remove on a chest that holds no crate answers with a line naming the crate sought, then
        // the refusal.
        assertEquals("[ZenmeBex] The location does not contain a Sure\n[ZenmeBex] This block is not that crate.", as(steve, "crate remove Sure"));
        // For Box the kind refusal comes between the two lines of a plain miss.
        assertEquals("[ZenmeBex] The location does not contain a Box\n[ZenmeBex] Only a crate opened with a key can be set on or removed from a block."
            + "\n[ZenmeBex] This block is not that crate.", as(steve, "crate remove Box"));
        // No refused set or remove may write the block into block.yml.
        assertFalse(blocks().contains("5:64:5"));
    }
}
