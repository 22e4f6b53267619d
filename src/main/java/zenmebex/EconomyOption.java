package zenmebex;

/**
 * cost is charged only when enabled is true, as purchase checks.
 */
public class EconomyOption extends CrateOption {

    protected double cost;
    protected boolean enabled;

    public EconomyOption(double cost, boolean enabled) {
        this.cost = cost;
        this.enabled = enabled;
    }

    public double getCost() {
        return cost;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
