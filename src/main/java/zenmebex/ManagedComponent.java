/*
 * Base for plugin services: the constructor stores the plugin and runs initialize through enable,
 * and disable runs cleanup and then drops the plugin. Since initialize runs inside the superclass
 * constructor, a subclass field set there must have no initializer, or the initializer would
 * overwrite it.
 */
package zenmebex;

public abstract class ManagedComponent implements CrateService, Enableable {

    protected CratePlugin plugin;

    public ManagedComponent(CratePlugin plugin) {
        this.plugin = plugin;
        enable();
    }

    @Override
    public void enable() {
        initialize();
    }

    public void disable() {
        cleanup();
        plugin = null;
    }

    @Override
    public abstract boolean initialize();

    @Override
    public abstract void cleanup();

    protected CratePlugin getPlugin() {
        return plugin;
    }

}
