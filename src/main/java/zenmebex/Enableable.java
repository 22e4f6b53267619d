package zenmebex;

/**
 * A part of the plugin that sets itself up when enabled. initialize returns whether the setup
 * succeeded.
 */
public interface Enableable {

    void enable();

    boolean initialize();
}
