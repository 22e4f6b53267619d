/*
 * Checks the effects and holograms the plug-in shows at blocks set as crates: dormant effects
 * repeating on timers, effects played when a player opens a crate, the sounds of a roulette crate,
 * and hologram lines kept through the HolographicDisplays or Holograms plug-in. Each test writes
 * one crate named Fx with crate(), sets it on chests with atChest, then advances server ticks and
 * reads what the test player, the world or the hologram plug-in recorded. Particles, sounds and
 * world effects are recorded as text, so the assertions compare strings.
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;
import com.sainttx.holograms.api.HologramManager;
import com.sainttx.holograms.api.HologramPlugin;

import org.bukkit.Material;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/** Effects (effect.*) and holograms (holographic) at the blocks of a crate. */
class EffectsTest extends ServerTest {

    /** Writes crates/fx.yml: the crate Fx of the given type with these effect lines, then reloads. */
    private void crate(String type, String effects) throws Exception {
        // fx.yml is overwritten on each call, so a second call replaces Fx, as the roulette part
        // of the open test does.
        File file = dataFile("crates/fx.yml");
        file.getParentFile().mkdirs();
        // Fx has a key, one certain diamond and the hologram lines "&aFx" and "two"; the caller's
        // text follows effect:, so it must bring its own four-space indent and newline.
        Files.write(file.toPath(), ("Fx:\n  type: " + type + "\n  displayName: Fx\n  key:\n    enabled: true\n    name: FxKey\n"
            + "  reward:\n    minimumRewards: 1\n    maximumRewards: 1\n    rewards:\n    - \"item:(diamond 1), chance:(100)\"\n"
            + "  holographic:\n  - \"&aFx\"\n  - two\n  effect:\n" + effects).getBytes(StandardCharsets.UTF_8));
        host.console("crate reload");
    }

    /** Steve looks at a chest at x 64 5 and runs /crate with these words. */
    private List<String> atChest(StandInPlayer steve, int x, String words) {
        // Each call places a fresh chest, so one x can be set, removed and set again.
        host.setBlock(x, 64, 5, Material.CHEST);
        host.look(steve, x, 64, 5);
        return host.command(steve, "crate " + words);
    }

    private List<String> fireworks() {
        // Each firework entity in the world, as its block position "x,y,z".
        return host.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.FIREWORK)
            .map(e -> e.getLocation().getBlockX() + "," + e.getLocation().getBlockY() + "," + e.getLocation().getBlockZ()).collect(Collectors.toList());
    }

    /** HolographicDisplays' holograms of the plug-in: "x,y,z" to their lines. */
    private static Map<String, String> holograms(Plugin plugin) {
        // The TreeMap sorts the keys, so the result equals the expected maps whatever order the
        // holograms come in.
        Map<String, String> shown = new TreeMap<>();
        for (Hologram h : HologramsAPI.getHolograms(plugin)) {
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < h.size(); i++) {
                // Each line is cast to TextLine because the crate's hologram lines are text; they
                // are joined with "|".
                lines.add(((TextLine) h.getLine(i)).getText());
            }
            shown.put(h.getLocation().getX() + "," + h.getLocation().getY() + "," + h.getLocation().getZ(), String.join("|", lines));
        }
        return shown;
    }

    @Test
    void dormantEffectsRunAtEachBlockFromSetOrLoadUntilRemovedOrReloaded() throws Exception {
        start();
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                logged.add(r.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        // The handler collects the plug-in's log messages, so the warning for the unknown effect
        // can be counted.
        host.getPlugin().getLogger().addHandler(handler);
        try {
            // One effect of each kind: a particle with the halo shape, a firework, a world effect
            // written in lower case with a space, a sound, and a name that does not exist.
            crate("KEYCRATE", "    dormantEffects: \"FLAME:halo, FIREWORK, mobspawner flames, ENTITY_CAT_MEOW, nosuch:atom\"\n");
            StandInPlayer steve = host.join("Steve", true);
            host.tick(20); // past the reload that the start schedules
            atChest(steve, 5, "set Fx");
            // Nothing shows within 9 ticks of set; by 11 the first run has happened.
            host.tick(9);
            assertTrue(steve.getParticles().isEmpty());
            host.tick(2);
            // The first step of the halo: a quarter of a circle of radius 1, 0.5 above the block's centre.
            assertEquals(Arrays.asList("FLAME x1 at 6.04,64.50,6.34", "FLAME x1 at 5.82,64.50,6.45", "FLAME x1 at 5.57,64.50,6.50",
                "FLAME x1 at 5.32,64.50,6.48"), steve.getParticles());
            // "mobspawner flames" matched MOBSPAWNER_FLAMES despite the lower case and the space.
            assertEquals(Arrays.asList("effect MOBSPAWNER_FLAMES at 5,64,5"), ((StandInWorld) host.getWorld()).effects);
            assertEquals(Arrays.asList("5,64,5"), fireworks());
            // Particles every 4 ticks, the others every 10.
            host.tick(10);
            // 12 particles are the first step and two more of 4 each in 10 ticks, while the
            // fireworks went from 1 to 2.
            assertEquals(12, steve.getParticles().size());
            assertEquals(2, fireworks().size());
            // A dormant effect has no listener: its sound is never played.
            assertTrue(steve.getSounds().isEmpty());
            // The unknown name is logged once, upper-cased, and the other effects still run.
            assertEquals(1, logged.stream().filter(m -> m.contains("doesn't exist! NOSUCH")).count());

            // A reload stops the old tasks and starts the ones of the block file's crates anew.
            host.console("crate reload");
            steve.getParticles().clear();
            // 11 ticks after the reload give one step of 4 particles; old tasks still running
            // alongside would add more.
            host.tick(11);
            assertEquals(4, steve.getParticles().size());

            assertTrue(String.join("", atChest(steve, 5, "remove Fx")).contains("no longer a crate"));
            steve.getParticles().clear();
            // 20 ticks after remove bring no particle, so the block's tasks stopped.
            host.tick(20);
            assertTrue(steve.getParticles().isEmpty());
        } finally {
            // Removed even when an assertion fails, so the handler does not stay on the logger.
            host.getPlugin().getLogger().removeHandler(handler);
        }
    }

    @Test
    void openAndRouletteEffectsPlayForTheOpener() throws Exception {
        start();
        crate("KEYCRATE", "    onOpenEffects: \"ENTITY_PLAYER_LEVELUP, HEART, FIREWORK, mobspawner flames\"\n");
        StandInPlayer steve = host.join("Steve", true);
        atChest(steve, 5, "set Fx");
        host.console("crate givekey Steve Fx 1");
        // Steve still looks at the chest from atChest, so this click opens Fx with the key just
        // given.
        host.click(steve, true);
        // Each open effect plays once at the block: the sound and the 12 hearts to Steve, the
        // firework and the world effect in the world.
        assertEquals(Arrays.asList("ENTITY_PLAYER_LEVELUP at 5,64,5"), steve.getSounds());
        assertEquals(Arrays.asList("HEART x12 at 5.00,64.00,5.00"), steve.getParticles());
        assertEquals(Arrays.asList("5,64,5"), fireworks());
        assertEquals(Arrays.asList("effect MOBSPAWNER_FLAMES at 5,64,5"), ((StandInWorld) host.getWorld()).effects);

        // The roulette crate: dormantRoulette while it spins, onRouletteEnd once at its end, where the player stands.
        crate("ROULETTEKEYCRATE", "    dormantRoulette: \"BLOCK_NOTE_PLING\"\n    onRouletteEnd: \"ENTITY_FIREWORK_BLAST\"\n");
        steve.getSounds().clear();
        host.console("crate forceopen Steve Fx");
        host.tick(20);
        // More than five spin sounds in 20 ticks, all at the same spot.
        assertTrue(steve.getSounds().size() > 5 && steve.getSounds().stream().allMatch(s -> s.equals("BLOCK_NOTE_PLING at 5,64,2")));
        host.tick(200);
        // After 200 more ticks the end sound is the last one heard, and it played only once.
        assertEquals("ENTITY_FIREWORK_BLAST at 5,64,2", steve.getSounds().get(steve.getSounds().size() - 1));
        assertEquals(1, steve.getSounds().stream().filter(s -> s.startsWith("ENTITY_FIREWORK_BLAST")).count());
    }

    @Test
    void hologramsShowAboveEachBlockWithTheOffsetAndGoOnRemoveReloadAndDisable() throws Exception {
        start("HolographicDisplays");
        crate("KEYCRATE", "    dormantEffects: \"\"\n");
        // With the y offset set to 1.5, holograms over blocks at y 64 show at 67.5, with x and z
        // at the block centre 5.5.
        setSetting("config.yml", "  y", "1.5");
        StandInPlayer steve = host.join("Steve", true);
        atChest(steve, 5, "set Fx");
        atChest(steve, 7, "set Fx");
        Map<String, String> both = new TreeMap<>();
        both.put("5.5,67.5,5.5", "\u00a7aFx|two");
        both.put("7.5,67.5,5.5", "\u00a7aFx|two");
        // Each set block has its own hologram with both lines; "&a" became the section-sign colour
        // code.
        assertEquals(both, holograms(host.getPlugin()));
        host.console("crate reload");
        // A reload rebuilds the same holograms at the same places.
        assertEquals(both, holograms(host.getPlugin()));
        atChest(steve, 5, "remove Fx");
        // Removing the block at x 5 drops only its hologram.
        assertEquals(Collections.singleton("7.5,67.5,5.5"), holograms(host.getPlugin()).keySet());
        // a block whose hologram is gone (e.g. cleared) is still removed
        HologramsAPI.getHolograms(host.getPlugin()).forEach(Hologram::delete);
        assertTrue(String.join("", atChest(steve, 7, "remove Fx")).contains("no longer a crate"));
        atChest(steve, 7, "set Fx");
        Plugin plugin = host.getPlugin();
        // Stopping disables the plug-in, whose holograms must then be gone; the saved plugin lets
        // them still be looked up.
        host.stop();
        host = null;
        assertTrue(holograms(plugin).isEmpty());
    }

    @Test
    void hologramsThroughTheHologramsPluginAloneOrWithoutAny() throws Exception {
        start("Holograms");
        // The Holograms plug-in's manager is kept, so its holograms can be read after the
        // plug-in's own calls.
        HologramManager manager = ((HologramPlugin) host.getServer().getPlugin("Holograms")).getHologramManager();
        crate("KEYCRATE", "    dormantEffects: \"\"\n");
        StandInPlayer steve = host.join("Steve", true);
        atChest(steve, 5, "set Fx");
        atChest(steve, 7, "set Fx");
        host.console("crate reload");
        atChest(steve, 5, "remove Fx");
        Map<String, String> shown = new TreeMap<>();
        for (com.sainttx.holograms.api.Hologram h : manager.getActiveHolograms().values()) {
            shown.put(h.getLocation().getX() + "," + h.getLocation().getY() + "," + h.getLocation().getZ(), h.isSpawned() + " " + h.getLines().size());
        }
        Map<String, String> expected = new TreeMap<>();
        // Only block 7's hologram is left, spawned, with its two lines, at 66.0 since the y offset
        // is not changed here.
        expected.put("7.5,66.0,5.5", "true 2");
        assertEquals(expected, shown);
        // a block whose hologram is gone (e.g. the Holograms plug-in cleared them) is still removed
        manager.getActiveHolograms().clear();
        assertTrue(String.join("", atChest(steve, 7, "remove Fx")).contains("no longer a crate"));
        atChest(steve, 7, "set Fx");
        host.stop();
        // Stopping must leave the manager with no active hologram.
        assertTrue(manager.getActiveHolograms().isEmpty());

        // With neither hologram plug-in, the crate still loads, is set and removed.
        start();
        steve = host.join("Steve", true);
        assertTrue(String.join("", atChest(steve, 5, "set Fx")).contains("now a crate"));
        // Block 7, set before the stop, is read back at this start and can be removed.
        assertTrue(String.join("", atChest(steve, 7, "remove Fx")).contains("no longer a crate"));
    }
}
