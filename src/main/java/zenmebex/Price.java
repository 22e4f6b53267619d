/*
 * Holds a crate's integer cost, fixed at construction.
 */
package zenmebex;

public class Price extends CrateOption
{
    private int cost;

    public Price(final int cost)
    {
        this.cost = cost;
    }

    public int getCost()
    {
        return cost;
    }
}
