package zenmebex;

/**
 * A part of the plugin that holds resources to let go of when it stops.
 */
public interface CrateService {

    void cleanup();
}
