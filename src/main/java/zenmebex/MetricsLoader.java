package zenmebex;

import java.io.IOException;

/**
 * Stands where usage metrics would start. The metrics service cannot be reached from here, so
 * nothing is collected or sent.
 */
public class MetricsLoader {

    public MetricsLoader(CratePlugin plugin) throws IOException {
    }
}
