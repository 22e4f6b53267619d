/*
 * Exercises the version adapters packed in the plug-in jar, loading each one through the plug-in's
 * class loader and driving it by reflection, since the tests compile against none of them. The
 * chest test builds two version-specific players per version, has that version's adapter open and
 * close one chest lid, and checks both the notes each player records and the packets sent on its
 * connection. The egg and potion tests round-trip items through their adapters' NBT tags. For eggs
 * the test then builds a crate reward twice: once under the running version, and once after
 * forcing the plug-in's version field.
 */
package zenmebex.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.craftbukkit.nms.Connection;
import org.bukkit.craftbukkit.nms.HandledPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The com.lanlemex.nms adapters of the plug-in jar, each on its version's CraftBukkit and NMS stand-ins. */
class NmsTest extends ServerTest {

    /**
     * The adapters live in the plug-in jar, so they are reached through the plug-in's class
     * loader. The name is relative to com.lanlemex.nms, as in v1_9_R2.Potion1_9, and a nested type
     * is written with $.
     */
    private Class<?> adapter(String name) throws Exception {
        return host.getPlugin().getClass().getClassLoader().loadClass("com.lanlemex.nms." + name);
    }

    /** Calls the public method of that name and number of arguments (static when on is a Class). */
    private static Object call(Object on, String name, Object... args) throws Exception {
        // A Class argument means a static call: that class's methods are searched and invoke gets
        // null as the receiver. Anything else is searched by its runtime class.
        Class<?> type = on instanceof Class ? (Class<?>) on : on.getClass();
        for (Method m : type.getMethods()) {
            // Matching uses only the name and the argument count, so the arguments must fit the
            // first such public method found. If none matches, the call ends in
            // NoSuchMethodException.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(on instanceof Class ? null : on, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping the reflective wrapper lets tests assert on the adapter's own
                    // exception, such as IllegalArgumentException.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    void chestNmsMovesTheLidForEveryPlayerOfTheWorldInEachOtherVersion() throws Exception {
        start();
        Location chest = host.setBlock(5, 64, 5, Material.CHEST).getLocation();
        // Each version gets its own CraftPlayer class, loaded by name, and its own ChestNMS.
        for (String v : new String[] {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1"}) {
            HandledPlayer<?>[] players = new HandledPlayer<?>[2];
            for (int i = 0; i < players.length; i++) {
                // Names such as P0v1_8_R1 stay distinct across versions.
                players[i] = (HandledPlayer<?>) Class.forName("org.bukkit.craftbukkit." + v + ".entity.CraftPlayer")
                    .getConstructor(String.class).newInstance("P" + i + v);
                host.getServer().addPlayer(players[i]);
            }
            Object nms = adapter(v + ".ChestNMS").getConstructor().newInstance();
            // Opening and then closing the lid should reach every player in the world, in that
            // order.
            call(nms, "animateChest", chest, true);
            call(nms, "animateChest", chest, false);
            for (HandledPlayer<?> p : players) {
                assertEquals(Arrays.asList("1:1 at 5,64,5", "1:0 at 5,64,5"), p.getNotes(), v);
                Object handle = p.getHandle();
                Connection<?> connection = (Connection<?>) handle.getClass().getField("playerConnection").get(handle);
                // Each packet is shown as its package name minus the first 21 characters, then its
                // text. For example, net.minecraft.server.v1_8_R1 loses net.minecraft.server. and
                // leaves v1_8_R1, so the check also proves the packets come from the matching
                // version's classes.
                assertEquals(v + " PacketPlayOutBlockAction{BlockPosition{x=5, y=64, z=5}, Block{id=54}, action=1, param=1}, "
                    + v + " PacketPlayOutBlockAction{BlockPosition{x=5, y=64, z=5}, Block{id=54}, action=1, param=0}",
                    connection.packets.stream().map(o -> o.getClass().getPackage().getName().substring(21) + " " + o).collect(Collectors.joining(", ")));
                // Removing both players leaves the next version's adapter with only the two
                // players it adds.
                host.getServer().removePlayer(p);
            }
        }
    }

    @Test
    void spawnEggOfV1_11AndTheMonsterEggPathOfItemUtil() throws Exception {
        start();
        Class<?> spawnEgg = adapter("v1_11_R1.SpawnEgg");
        Object pig = spawnEgg.getConstructor(EntityType.class).newInstance(EntityType.PIG);
        // toItemStack takes the stack size, so 3 gives a stack of three eggs.
        ItemStack egg = (ItemStack) call(pig, "toItemStack", 3);
        assertEquals(Material.MONSTER_EGG, egg.getType());
        assertEquals(3, egg.getAmount());
        // The entity id is written under EntityTag without a namespace.
        assertEquals("{EntityTag:{id:\"pig\"}}", org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack.asNMSCopy(egg).getTag().toString());
        assertEquals(EntityType.PIG, call(call(pig, "fromItemStack", egg), "getSpawnedType"));
        // The game itself names the entity with its namespace.
        net.minecraft.server.v1_11_R1.ItemStack vanilla = org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack.asNMSCopy(egg);
        // The copy's tag is edited in place and then turned back into a Bukkit stack, which checks
        // that reading accepts a namespaced id.
        vanilla.getTag().getCompound("EntityTag").setString("id", "minecraft:cow");
        assertEquals(EntityType.COW, call(call(pig, "fromItemStack", org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack.asBukkitCopy(vanilla)), "getSpawnedType"));
        // An egg with no tag reads as null rather than failing.
        assertNull(call(pig, "fromItemStack", new ItemStack(Material.MONSTER_EGG)));
        // The cast makes null the single argument; a bare null would be taken as the whole varargs
        // array.
        assertThrows(IllegalArgumentException.class, () -> call(pig, "fromItemStack", (Object) null));
        assertThrows(IllegalArgumentException.class, () -> call(pig, "fromItemStack", new ItemStack(Material.STONE)));
        // MINECART is refused and the type stays PIG, while COW below replaces it.
        call(pig, "setSpawnedType", EntityType.MINECART);
        assertEquals(EntityType.PIG, call(pig, "getSpawnedType"));
        call(pig, "setSpawnedType", EntityType.COW);
        assertEquals(EntityType.COW, call(pig, "getSpawnedType"));

        // A reward egg "monster_egg:90" is built by the SpawnEgg of the running version, loaded by its name:
        // the stand-in server runs v1_12_R1, which has none, so the reward stays the plain item.
        File file = dataFile("crates/egg.yml");
        file.getParentFile().mkdirs();
        // The reward line asks for two items of monster_egg:90.
        Files.write(file.toPath(), ("Egg:\n  type: KEYCRATE\n  displayName: Egg\n  reward:\n    minimumRewards: 1\n    maximumRewards: 1\n"
            + "    rewards:\n    - \"item:(monster_egg:90 2), chance:(100)\"\n").getBytes(StandardCharsets.UTF_8));
        host.console("crate reload");
        StandInPlayer steve = host.join("Steve", true);
        host.console("crate forceopen Steve Egg");
        // The string shows only type and amount, with no item meta.
        assertEquals("ItemStack{MONSTER_EGG x 2}", steve.getInventory().getItem(0).toString());
        // Where the version read is v1_11_R1, that version's adapter builds it.
        Field version = host.getPlugin().getClass().getClassLoader().loadClass("zenmebex.VersionManager").getDeclaredField("version");
        version.setAccessible(true);
        version.set(null, "v1_11_R1");
        // Reloading rebuilds the crate rewards, so the new version value is read.
        host.console("crate reload");
        host.console("crate forceopen Steve Egg");
        // The second reward lands in slot 1 because slot 0 still holds the first.
        ItemStack reward = steve.getInventory().getItem(1);
        assertEquals(Material.MONSTER_EGG, reward.getType());
        assertEquals(2, reward.getAmount());
        // Reading the reward with the v1_11_R1 adapter proves it carries an entity tag, which
        // reads back as PIG.
        assertEquals(EntityType.PIG, call(call(pig, "fromItemStack", reward), "getSpawnedType"));
    }

    @Test
    void potion1_9OfV1_9WritesReadsAppliesAndBrews() throws Exception {
        start();
        Class<?> potion = adapter("v1_9_R2.Potion1_9");
        // $ names the nested PotionType class in its binary form.
        Class<?> typeClass = adapter("v1_9_R2.Potion1_9$PotionType");
        Object strength = call(typeClass, "fromString", "STRENGTH");
        Object poison = call(typeClass, "fromString", "POISON");
        // The boolean is the strong flag, as the isStrong check below shows.
        Object strong = potion.getConstructor(typeClass, boolean.class).newInstance(strength, true);
        ItemStack item = (ItemStack) call(strong, "toItemStack", 2);
        assertEquals(Material.POTION, item.getType());
        // A strong strength potion is stored as one Potion string with a strong_ prefix.
        assertEquals("{Potion:\"minecraft:strong_strength\"}", org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack.asNMSCopy(item).getTag().toString());
        Object read = call(potion, "fromItemStack", item);
        assertEquals(strength, call(read, "getType"));
        assertEquals(true, call(read, "isStrong"));
        // equals takes the strong flag into account.
        assertFalse(strong.equals(potion.getConstructor(typeClass, boolean.class).newInstance(strength, false)));
        // A water bottle's level: 1 or 2, and 2 is strong.
        Object water = call(typeClass, "fromString", "WATER");
        assertEquals(true, call(potion.getConstructor(typeClass, int.class).newInstance(water, 2), "isStrong"));
        // Level 3 is rejected. The reflective constructor wraps the error, so the lambda rethrows
        // its cause for assertThrows.
        assertThrows(IllegalArgumentException.class, () -> { try { potion.getConstructor(typeClass, int.class).newInstance(water, 3); } catch (InvocationTargetException e) { throw e.getCause(); } });

        // Two of the four flags are set, and the result must be a splash potion that reads back
        // equal and extended.
        Object splash = potion.getConstructor(typeClass, boolean.class, boolean.class, boolean.class, boolean.class).newInstance(poison, false, true, false, true);
        item = (ItemStack) call(splash, "toItemStack", 1);
        assertEquals(Material.SPLASH_POTION, item.getType());
        read = call(potion, "fromItemStack", item);
        assertEquals(splash, read);
        assertEquals(true, call(read, "isExtended"));
        // withLinger on a plain poison potion yields a lingering item.
        assertEquals(Material.LINGERING_POTION, ((ItemStack) call(call(potion.getConstructor(typeClass).newInstance(poison), "withLinger"), "toItemStack", 1)).getType());
        assertThrows(IllegalArgumentException.class, () -> call(potion, "fromItemStack", new ItemStack(Material.STONE)));
        // A potion with no tag reads as null, while a non-potion throws.
        assertNull(call(potion, "fromItemStack", new ItemStack(Material.POTION)));

        // apply: only onto a plain potion, keeping its amount.
        ItemStack bottle = new ItemStack(Material.POTION, 4);
        call(strong, "apply", bottle);
        assertEquals(4, bottle.getAmount());
        assertEquals(strong, call(potion, "fromItemStack", bottle));
        // A splash bottle or a null stack makes apply throw; any exception type passes.
        assertThrows(Exception.class, () -> call(strong, "apply", new ItemStack(Material.SPLASH_POTION)));
        assertThrows(Exception.class, () -> call(strong, "apply", (Object) null));

        // Brewing: water, nether wart, spider eye, redstone, then glowstone (no effect when extended), gunpowder, dragon's breath.
        Object brewed = potion.getConstructor(typeClass).newInstance(call(typeClass, "fromString", "WATER"));
        // After these four ingredients the potion must be poison, extended and not strong.
        for (Material m : new Material[] {Material.NETHER_WARTS, Material.SPIDER_EYE, Material.REDSTONE, Material.GLOWSTONE_DUST}) {
            call(brewed, "applyIngredient", new ItemStack(m));
        }
        assertEquals(poison, call(brewed, "getType"));
        assertEquals(true, call(brewed, "isExtended"));
        assertEquals(false, call(brewed, "isStrong"));
        // Dragon's breath alone does not make a drinkable potion linger. Gunpowder first makes it
        // splash, and the next dragon's breath turns it into a lingering potion and clears the
        // splash flag.
        call(brewed, "applyIngredient", new ItemStack(Material.DRAGONS_BREATH));
        assertFalse((Boolean) call(brewed, "isLinger"));
        call(brewed, "applyIngredient", new ItemStack(Material.SULPHUR));
        call(brewed, "applyIngredient", new ItemStack(Material.DRAGONS_BREATH));
        assertTrue(!(Boolean) call(brewed, "isSplash") && (Boolean) call(brewed, "isLinger"));
        assertEquals(Material.LINGERING_POTION, ((ItemStack) call(brewed, "toItemStack", 1)).getType());
        // Fermented spider eye leaves a lingering potion as it is.
        call(brewed, "applyIngredient", new ItemStack(Material.FERMENTED_SPIDER_EYE));
        assertEquals(poison, call(brewed, "getType"));
    }
}
