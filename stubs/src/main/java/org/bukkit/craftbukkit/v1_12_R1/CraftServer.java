// Stand-in for CraftBukkit 1.12 (stubs/): the running server. It is also the plugin manager, the
// scheduler (tasks run on ticks that the host advances) and the services manager. The plug-in reads
// the version from this class's package name.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.StandInWorld;
import org.bukkit.craftbukkit.inventory.StandInInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Plugins, players, worlds, services and tasks sit in plain collections on this one object; unlike
 * CraftBukkit there is no command map, and asynchronous timers join the synchronous tick queue.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler, ServicesManager {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final ConsoleCommandSender console = new Console();
    /** The lines the console was sent, and the commands no plugin owns that were run, for tests. */
    public final List<String> consoleMessages = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> ranCommands = new ArrayList<>();
    private long currentTick;
    private int nextTaskId = 1;
    private Task running;

    public CraftServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        worlds.add(new StandInWorld("world"));
    }

    // ---- Server

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players));
    }

    public void addPlayer(Player player) {
        players.add(player);
        ((StandInWorld) player.getWorld()).addEntity(player);
    }

    public void removePlayer(Player player) {
        players.remove(player);
        ((StandInWorld) player.getWorld()).removeEntity(player);
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player p : players) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Only JavaPlugin commands are found, and the first owner in plugin order wins; any other
        // line is recorded and gives false, with no built-in commands and no "Unknown command"
        // reply to the sender.
        String[] words = commandLine.trim().split(" +");
        for (Plugin plugin : plugins.values()) {
            PluginCommand command = plugin instanceof JavaPlugin ? ((JavaPlugin) plugin).getCommand(words[0]) : null;
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        ranCommands.add(commandLine);
        logger.info(sender.getName() + " issued server command: /" + commandLine);
        return false;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(owner, InventoryType.CHEST, size, title);
    }

    @Override
    public String getUpdateFolder() {
        return "update";
    }

    @Override
    public File getUpdateFolderFile() {
        return new File(pluginsFolder, getUpdateFolder());
    }

    // ---- PluginManager

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Walks the declared methods of superclasses too, so inherited private handlers register;
        // unlike Bukkit, a disabled plugin is not refused, and a missing getHandlerList throws
        // IllegalArgumentException rather than IllegalPluginAccessException.
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || method.getParameterTypes().length != 1 || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                Class<?> eventClass = method.getParameterTypes()[0];
                try {
                    Method getHandlerList = eventClass.getMethod("getHandlerList");
                    HandlerList list = (HandlerList) getHandlerList.invoke(null);
                    list.register(new RegisteredListener(listener, method, handler.priority(), plugin, handler.ignoreCancelled()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No static getHandlerList in " + eventClass.getName(), e);
                }
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (RegisteredListener listener : event.getHandlers().getRegisteredListeners()) {
            if (listener.getPlugin().isEnabled()) {
                listener.callEvent(event);
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        // Bukkit fires PluginDisableEvent before onDisable and catches any Throwable; here the
        // event comes last, after the plugin's listeners are unregistered, and only
        // RuntimeException is caught.
        if (plugin instanceof JavaPlugin && plugin.isEnabled()) {
            try {
                ((JavaPlugin) plugin).setEnabled(false);
            } catch (RuntimeException e) {
                logger.severe("Error occurred while disabling " + plugin.getName() + ": " + e);
                e.printStackTrace(System.out);
            }
            cancelTasks(plugin);
            HandlerList.unregisterAll(plugin);
            services.values().removeIf(r -> r.getPlugin() == plugin);
            callEvent(new PluginDisableEvent(plugin));
        }
    }

    // ---- ServicesManager

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // Priority is ignored and each service keeps one provider, the last one registered; Bukkit
        // keeps them all, ordered by priority.
        services.put(service, new RegisteredServiceProvider<>(provider, plugin));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    // ---- BukkitScheduler: every task runs on the main thread's ticks

    /** Runs the tasks due in the next tick. */
    public synchronized void tick() {
        currentTick++;
        // An Error thrown by a task escapes tick here, whereas Bukkit's scheduler catches any
        // Throwable.
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) {
                continue;
            }
            running = task;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                logger.warning("Task #" + task.id + " for " + task.owner.getName() + " generated an exception: " + e);
                e.printStackTrace(System.out);
            } finally {
                running = null;
            }
            if (task.period > 0) {
                task.nextRun = currentTick + task.period;
            } else {
                task.cancelled = true;
            }
        }
        tasks.removeIf(t -> t.cancelled);
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        if (plugin == null || !plugin.isEnabled()) {
            // Bukkit throws IllegalPluginAccessException for a disabled plugin.
            throw new IllegalArgumentException("Plugin attempted to register task while disabled");
        }
        Task task = new Task(nextTaskId++, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0).id;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        // The task runs on the main ticks like a synchronous timer, unlike Bukkit's worker
        // threads.
        return runTaskTimer(plugin, task, delay, period);
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        for (Task task : tasks) {
            if (task.id == taskId) {
                task.cancelled = true;
            }
        }
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (Task task : tasks) {
            if (task.owner == plugin) {
                task.cancelled = true;
            }
        }
    }

    @Override
    public synchronized boolean isCurrentlyRunning(int taskId) {
        return running != null && running.id == taskId;
    }

    private final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(int id, Plugin owner, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    }
}
