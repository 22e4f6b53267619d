/*
 * Plugin entry point that builds every subsystem on enable, exposes them through getters and a
 * static instance, and tears them down in cleanup. onEnable's order matters: initConfigs runs
 * loadSettings, which sets the logger and updater flags that checkUpdates and the final logger
 * step read. registerListeners creates the Citizens module, which initCrateManager then uses to
 * load NPCs. reloadCrates and scheduleReload rebuild the crate manager from freshly read config
 * files without touching the other subsystems.
 */
package zenmebex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CratePlugin extends JavaPlugin {

    /**
     * Set at the start of onEnable and cleared at the end of cleanup, so getInstance returns null
     * outside that span.
     */
    private static CratePlugin instance;
    private static String user = "%%__USER__%%";
    private static String nonce = "%%__NONCE__%%";
    public static CratePlugin getInstance() {
		return instance;
	}

    protected PluginManager pluginManager;
    protected FileLogger debugLogger;
    private boolean loggerEnabled;
    private CrateCommandExecutor commandHandler;
    private CrateManager crateManager;
    private PlayerPointsHook playerPointsHook;
    private ListenerRegistry listenerRegistry;
    private VaultEconomyHook economyHook;
    private CitizensNpcManager module;
	private HologramHandler hologramHandler;
    private CooldownManager cooldownManager;
    private VersionManager versionManager;
    private ConfigFile configFile;
    private ConfigFile crateFile;
    private ConfigFile storageFile;
    private ConfigFile blockFile;
    private ConfigFile npcFile;
    private LanguageManager localeManager;
    private boolean updaterEnabled = false;
    private boolean playerPointsEnabled = false;

    public void onEnable() {
        instance = this;
        pluginManager = Bukkit.getPluginManager();
        versionManager = new VersionManager(this);
        initConfigs();
        initLocale();
        initCommands();
        registerListeners();
        initPlayerPoints();
        initHolograms();
        initPlaceholder();
        initCrateManager();
        initCooldown();
        initMetrics();
        checkUpdates();
        initEconomy();
        // One second after enable, reloadCrates builds the crate manager a second time from
        // re-read config files.
        scheduleReload(1);

        // The debug logger is created here only when logging is enabled; getDebugLogger creates
        // one on demand otherwise.
        if (loggerEnabled) {
        	this.debugLogger = new FileLogger();
        }
    }

    public void onDisable() {
        this.cleanup();
    }

    /**
     * playerPointsHook and module are null-checked because they exist only when their plugins are
     * set up, while the other subsystems are created unconditionally in onEnable.
     */
    public void cleanup() {
        versionManager.disable();
        crateManager.disable();
        commandHandler.disable();
        listenerRegistry.disable();
        economyHook.disable();
        cooldownManager.disable();

        if (playerPointsHook != null)
            playerPointsHook.disable();

        if (module != null) {
            module.disable();
        }

        HandlerList.unregisterAll(this);

        try {
            if (debugLogger != null)
                debugLogger.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        pluginManager = null;
        localeManager = null;
        economyHook = null;
        module = null;
        crateManager = null;
        commandHandler = null;
        cooldownManager = null;
        listenerRegistry = null;
        // This also cancels a pending scheduleReload task, so no reload runs on a plugin whose
        // references were just nulled.
        Bukkit.getScheduler().cancelTasks(this);
        instance = null;
    }

    public void reload() {
        reloadCrates();
        reloadLocale();
    }

    /**
     * The old manager is cleaned up before the configs are re-read and a new one is built, which
     * also reloads NPCs when the Citizens module exists.
     */
    public void reloadCrates() {
        crateManager.cleanup();
        initConfigs();
        initCrateManager();
    }

    public void scheduleReload(int seconds) {
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            @Override
            public void run() {
                reloadCrates();
            }
        }, seconds * 20L);
    }

    public void reloadLocale() {
        initLocale();
    }

    /**
     * copyDefaults(true) writes default values into the saved file; on IOException the error is
     * logged and false is returned instead of throwing.
     */
    public boolean saveConfig(ConfigFile cFile) {
        try {
            cFile.getConfig().options().copyDefaults(true);
            cFile.getConfig().save(cFile.getFile());
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            Messages.severe("Unable to save " + cFile.getFileName());
            return false;
        }
    }

    /**
     * Every call creates five new ConfigFile objects, so callers holding the old ones keep stale
     * data.
     */
    private void initConfigs() {
        this.configFile = new ConfigFile(this, "config");
        this.crateFile = new ConfigFile(this, "crate");
        this.storageFile = new ConfigFile(this, "storage");
        this.blockFile = new ConfigFile(this, "block");
        this.npcFile = new ConfigFile(this, "npc");
        loadSettings();
    }

    public void initCooldown() {
        cooldownManager = new CooldownManager(instance);
        // The cooldown is configured in seconds and converted to milliseconds
        final long milliSeconds = this.configFile.getConfig().getLong("usage.cooldown", 0) * 1000L;
        // A missing usage.cooldown gives 0 ms; for example, 30 becomes 30000 ms.
        cooldownManager.setCooldownMillis(milliSeconds);
    }

    /**
     * Called from both initConfigs and initCommands; the updater and logger flags both default to
     * false when their keys are absent.
     */
    private void loadSettings() {
        if (configFile == null) {
            return;
        }
        Messages.setPrefix(this.configFile.getConfig().getString("prefix"));
        this.updaterEnabled = this.configFile.getConfig().getBoolean("updater");
        this.loggerEnabled = this.configFile.getConfig().getBoolean("logger", false);
    }

    /**
     * When hooking fails, playerPointsHook stays assigned but reports isHooked false, so callers
     * must check that, not just for null.
     */
    private void initPlayerPoints() {
        if (!playerPointsEnabled) {
            return;
        }
        playerPointsHook = new PlayerPointsHook(this);
        if (!playerPointsHook.isHooked()) {
            Messages.severe("Unable to hook onto Player Points");
            return;
        }
        Messages.info("Successfully hooked to Player Points");
    }

    private void initCommands() {
        commandHandler = new CrateCommandExecutor(this);
        // getCommand finds crate only if the plugin's descriptor declares it.
        this.getCommand("crate").setExecutor(this.commandHandler);
        loadSettings();
    }

    private void registerListeners() {
        listenerRegistry = new ListenerRegistry(this);
        listenerRegistry.load();
        // The module and the NPC click listener exist only when a plugin named Citizens is loaded,
        // which is why getModule can return null.
        if (pluginManager.getPlugin("Citizens") != null) {
            module = new CitizensNpcManager(this);
            listenerRegistry.registerListener(new NpcClickListener(this));
        }
    }

    private void initCrateManager() {
        crateManager = new CrateManager(this);
        if (module != null)
            module.loadNpcsFromConfig();
    }

    private void initLocale() {
        localeManager = new LanguageManager(this);
        // Missing locale files are written out before loading; a load failure is logged, but
        // localeManager stays assigned.
        localeManager.saveMissingLocales();
        try {
            localeManager.loadLocale();
        } catch (IOException e) {
            Messages.severe("%prefix%%red%Error loading locale.");
        }
    }

    private void initMetrics() {
        try {
            new MetricsLoader(this);
        } catch (IOException e) {
            // Ignored
        }
    }

    private void initEconomy() {
        // The hook is kept even when Vault is absent, so cleanup can call disable on it without a
        // null check.
        this.economyHook = new VaultEconomyHook(this);
        if (!economyHook.isHooked()) {
            Messages.severe(String.format("[%s] - Economy features disabled due to no Vault dependency found!", getDescription().getName()));
        }
    }

    private void initHolograms() {
        hologramHandler = new HologramHandler(this);
    }

    private void initPlaceholder() {
    }

    private void checkUpdates() {
        // The update check runs only when the updater flag is on, and a message is logged only for
        // UPDATE_AVAILABLE.
        if (updaterEnabled && new UpdateChecker(this, 83475, this.getFile(), UpdateChecker.DownloadMode.NO_DOWNLOAD, true).getResult() == UpdateChecker.UpdateResult.UPDATE_AVAILABLE) {
            Messages.info("Please check Spigotmc.org to get the latest ZenmeBex Version.");
        }
    }

    /**
     * Messages are dropped unless the logger flag from config is on.
     */
    public void info(String message) {
        if (loggerEnabled) {
            getDebugLogger().info(message);
        }
    }

	/**
	 * Creates the logger on first use, so this never returns null, even when logging is disabled.
	 */
	public FileLogger getDebugLogger() {
    	if (debugLogger == null)
    		debugLogger = new FileLogger();

    	return debugLogger;
	}

    public String translate(String label) {
        return getTranslator().translate(label);
    }

    @Override
    public File getFile() {
        return super.getFile();
    }

    public CrateCommandExecutor getCrateCommand() {
        return this.commandHandler;
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public CrateManager getCrateManager() {
        return this.crateManager;
    }

    public CrateLocationRegistry getLocationRegistry() {
        return this.crateManager.getLocationRegistry();
    }

    public VersionManager getVersionManager() {
        return versionManager;
    }

    public PlayerPointsHook getPlayerPointsHook() {
        return this.playerPointsHook;
    }

    public ListenerRegistry getListenerRegistry() {
        return listenerRegistry;
    }

    public ConfigFile getConfigFile() {
        return this.configFile;
    }

    public ConfigFile getCrateFile() {
        return crateFile;
    }

    /**
     * Builds one ConfigFile for each entry in the crates folder under the data folder, using its
     * name and path, and returns an empty list when that folder does not exist.
     */
    public List<ConfigFile> getCrateFiles() {
        List<ConfigFile> files = new ArrayList<>();
        String cratePath = getDataFolder().getPath() + "/crates/";
        File f = new File (cratePath);
        if(f.exists()) {

            for (File fs: f.listFiles()) {
                files.add(new ConfigFile(this, fs.getName(), fs.getPath()));
            }
        }
        return files;
    }

    public ConfigFile getStorageFile() {
        return this.storageFile;
    }

    public ConfigFile getNpcFile() {
        return this.npcFile;
    }

    public ConfigFile getBlockFile() {
        return this.blockFile;
    }

    public LanguageManager getLocaleManager() {
        return this.localeManager;
    }

    /**
     * translate goes through this bundle, so it depends on initLocale having run.
     */
    public LocalizedMessages getTranslator() {
        return this.localeManager.getBundle();
    }

    public VaultEconomyHook getEconomyHook() {
        return this.economyHook;
    }

    public CitizensNpcManager getModule() {
        // Null unless the Citizens plugin is present.
        return module;
    }

    @Override
    public String toString() {
        return "N" + getName() + "\nH" + hashCode();
    }

	public HologramHandler getHologramHandler() {
		// A missing handler is only logged, and null is still returned to the caller.
		if(hologramHandler == null) Messages.info("Holographic Handler is not registered");
		return hologramHandler;
	}
}
