// Stand-in for the server's host (stubs/): starts the stand-in server with a plugin jar and the
// other plug-ins' stand-ins, advances ticks, and plays what game clients do (joining, commands,
// clicks, placing blocks, inventory clicks, NPC clicks). The launcher (Main) and the tests use it.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private static final String[][] OTHER_PLUGINS = {
        {"Vault", "net.milkbowl.vault.Vault"},
        {"Citizens", "net.citizensnpcs.Citizens"},
        {"HolographicDisplays", "com.gmail.filoghost.holographicdisplays.HolographicDisplays"},
        {"Holograms", "com.sainttx.holograms.HologramsPlugin"},
        {"PlayerPoints", "org.black_ixx.playerpoints.PlayerPoints"},
    };

    private final CraftServer server;
    private final File pluginsFolder;
    private final List<JavaPlugin> loaded = new ArrayList<>();
    private JavaPlugin plugin;

    private StandInServer(File workDir) {
        this.pluginsFolder = new File(workDir, "plugins");
        pluginsFolder.mkdirs();
        this.server = new CraftServer(pluginsFolder);
        Bukkit.setServer(server);
    }

    /** Starts a server in workDir: the named other plug-ins first, then the jar's plugin, each enabled. */
    public static StandInServer start(File workDir, File pluginJar, String... otherPlugins) throws Exception {
        StandInServer host = new StandInServer(workDir);
        for (String name : otherPlugins) {
            host.loadOther(name);
        }
        host.plugin = host.loadJar(pluginJar);
        return host;
    }

    private void loadOther(String name) throws Exception {
        for (String[] entry : OTHER_PLUGINS) {
            if (entry[0].equalsIgnoreCase(name)) {
                JavaPlugin other = (JavaPlugin) Class.forName(entry[1]).getConstructor().newInstance();
                other.init(new PluginDescriptionFile(entry[0], "1.0", entry[1], null), null, new File(pluginsFolder, entry[0]), getClass().getClassLoader());
                enable(other);
                return;
            }
        }
        throw new IllegalArgumentException("No stand-in for the plugin " + name);
    }

    @SuppressWarnings("unchecked")
    private JavaPlugin loadJar(File jar) throws Exception {
        Map<String, Object> yml;
        try (JarFile jarFile = new JarFile(jar); InputStream in = jarFile.getInputStream(jarFile.getEntry("plugin.yml"))) {
            yml = (Map<String, Object>) new Yaml().load(in);
        }
        String name = String.valueOf(yml.get("name"));
        PluginDescriptionFile description = new PluginDescriptionFile(name, String.valueOf(yml.get("version")), String.valueOf(yml.get("main")),
            (Map<String, Map<String, Object>>) yml.get("commands"));
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        JavaPlugin jarPlugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        jarPlugin.init(description, jar, new File(pluginsFolder, name), loader);
        enable(jarPlugin);
        return jarPlugin;
    }

    private void enable(JavaPlugin p) {
        server.addPlugin(p);
        server.getLogger().info("Enabling " + p.getDescription().getFullName());
        try {
            p.setEnabled(true);
            loaded.add(p);
        } catch (RuntimeException e) {
            server.getLogger().severe("Error occurred while enabling " + p.getDescription().getFullName() + ": " + e);
            e.printStackTrace(System.out);
            server.disablePlugin(p);
        }
    }

    public CraftServer getServer() {
        return server;
    }

    /** The plugin loaded from the jar. */
    public JavaPlugin getPlugin() {
        return plugin;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public World getWorld() {
        return server.getWorlds().get(0);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Disables the plugins, the jar's first. */
    public void stop() {
        for (int i = loaded.size() - 1; i >= 0; i--) {
            server.getLogger().info("Disabling " + loaded.get(i).getDescription().getFullName());
            server.disablePlugin(loaded.get(i));
        }
        Bukkit.setServer(null);
    }

    // ---- what game clients do

    /** A player joins at the world's spawn; an op when op is true. */
    public StandInPlayer join(String name, boolean op) throws Exception {
        StandInPlayer player = (StandInPlayer) Class.forName("org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer")
            .getConstructor(String.class).newInstance(name);
        player.setOp(op);
        server.addPlayer(player);
        server.getLogger().info(name + " joined the game");
        return player;
    }

    /** Runs a command line as the console; returns what the console was sent meanwhile. */
    public List<String> console(String commandLine) {
        int before = server.consoleMessages.size();
        server.dispatchCommand(server.getConsoleSender(), commandLine);
        return new ArrayList<>(server.consoleMessages.subList(before, server.consoleMessages.size()));
    }

    /** Runs a command line as the player; returns what the player was sent meanwhile. */
    public List<String> command(StandInPlayer player, String commandLine) {
        int before = player.getMessages().size();
        server.dispatchCommand(player, commandLine);
        return new ArrayList<>(player.getMessages().subList(before, player.getMessages().size()));
    }

    /** The player looks at the block at x y z. */
    public Block look(StandInPlayer player, int x, int y, int z) {
        Block block = getWorld().getBlockAt(x, y, z);
        player.setTargetBlock(block);
        player.teleport(new Location(getWorld(), x + 0.5, y, z - 2.5));
        return block;
    }

    /** Sets a block's type, as a world edit would. */
    public Block setBlock(int x, int y, int z, Material type) {
        Block block = getWorld().getBlockAt(x, y, z);
        block.setType(type);
        return block;
    }

    public void hold(StandInPlayer player, int slot) {
        player.getInventory().setHeldItemSlot(slot);
    }

    /** A left or right click with the held item on the block looked at (or on air). */
    public PlayerInteractEvent click(StandInPlayer player, boolean right) {
        Block block = player.getTargetBlock(null, 5);
        boolean air = block == null || block.getType() == Material.AIR;
        Action action = right ? (air ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK) : (air ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK);
        ItemStack item = player.getInventory().getItemInMainHand();
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, item == null || item.getType() == Material.AIR ? null : item,
            air ? null : block, EquipmentSlot.HAND);
        return call(event);
    }

    /** The held item is placed as a block at x y z. */
    public BlockPlaceEvent place(StandInPlayer player, int x, int y, int z) {
        Block block = getWorld().getBlockAt(x, y, z);
        ItemStack item = player.getInventory().getItemInMainHand();
        Material before = block.getType();
        BlockPlaceEvent event = new BlockPlaceEvent(block, item, player, EquipmentSlot.HAND);
        block.setType(item.getType());
        call(event);
        if (event.isCancelled()) {
            block.setType(before);
        }
        return event;
    }

    /** A click on a raw slot of the open view: left, right, shift, or a hotbar number key (0-8). */
    public InventoryClickEvent clickSlot(StandInPlayer player, int rawSlot, String how, int key) {
        InventoryView view = player.getOpenInventory();
        SlotType type = rawSlot >= view.countSlots() - 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        InventoryClickEvent event;
        if (how.equals("number")) {
            event = new InventoryClickEvent(view, type, rawSlot, ClickType.NUMBER_KEY, InventoryAction.HOTBAR_SWAP);
        } else if (how.equals("shift")) {
            event = new InventoryClickEvent(view, type, rawSlot, ClickType.SHIFT_LEFT, InventoryAction.MOVE_TO_OTHER_INVENTORY);
        } else if (how.equals("right")) {
            event = new InventoryClickEvent(view, type, rawSlot, ClickType.RIGHT, InventoryAction.PICKUP_HALF);
        } else {
            event = new InventoryClickEvent(view, type, rawSlot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        }
        call(event);
        if (!event.isCancelled() && player.getOpenInventory() == view) {
            ItemStack current = view.getItem(rawSlot);
            if (event.getClick() == ClickType.NUMBER_KEY) {
                view.setItem(rawSlot, player.getInventory().getItem(key));
                player.getInventory().setItem(key, current);
            } else if (event.getClick() == ClickType.SHIFT_LEFT && current != null && current.getType() != Material.AIR) {
                boolean top = rawSlot < view.getTopInventory().getSize();
                (top ? view.getBottomInventory() : view.getTopInventory()).addItem(current);
                view.setItem(rawSlot, null);
            } else {
                view.setItem(rawSlot, view.getCursor());
                view.setCursor(current);
            }
        }
        return event;
    }

    /** A right click on an entity of that type in front of the player, e.g. an item frame. */
    public PlayerInteractEntityEvent clickEntity(StandInPlayer player, EntityType type) {
        Entity entity = getWorld().spawnEntity(player.getLocation().add(0, 0, 1), type);
        return call(new PlayerInteractEntityEvent(player, entity, EquipmentSlot.HAND));
    }

    /** Creates a Citizens NPC at the world's spawn (Citizens must be loaded). */
    public NPC createNpc(String name) {
        NPC npc = CitizensAPI.getNPCRegistry().createNPC(EntityType.PLAYER, name);
        npc.spawn(getWorld().getSpawnLocation().add(2, 0, 2));
        return npc;
    }

    /** A left or right click of the player on the NPC of that id. */
    public Event clickNpc(StandInPlayer player, int npcId, boolean right) {
        NPC npc = CitizensAPI.getNPCRegistry().getById(npcId);
        return call(right ? new NPCRightClickEvent(npc, player) : new NPCLeftClickEvent(npc, player));
    }

    /** Gives the player money through the economy Vault offers. */
    public void giveMoney(StandInPlayer player, double amount) {
        server.getServicesManager().getRegistration(Economy.class).getProvider().depositPlayer(player, amount);
    }

    public <T extends Event> T call(T event) {
        server.callEvent(event);
        return event;
    }
}
