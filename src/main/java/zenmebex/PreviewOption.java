package zenmebex;

/**
 * Whether a crate can be previewed, and the rows its preview asks for.
 */
public class PreviewOption extends CrateOption {

    protected boolean enabled;
    protected int rows;

    public PreviewOption(boolean enabled, int rows) {
        this.enabled = enabled;
        this.rows = rows;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRows() {
        return rows;
    }
}
