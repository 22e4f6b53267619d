/*
 * Places a hologram holding the given text lines above a location and removes it again. The height
 * grows by one block for every three lines, using integer division, so five lines sit 2 + 1 = 3
 * blocks up.
 */
package zenmebex;

import java.util.List;

import org.bukkit.Location;

public class HolographicOption extends CrateOption
{
    private List<String> lines;

    public HolographicOption(final List<String> lines)
    {
        this.lines = lines;
    }

    public void showText(final Location loc)
    {
        final Location location = LocationUtil.centerLocation(loc.clone().add(0.0D, 2 + (lines.size() / 3), 0.0D));

        CratePlugin.getInstance().getHologramHandler().createHologram(location);
        for (final String str : lines)
        {
            CratePlugin.getInstance().getHologramHandler().addLine(location, str);
        }
    }

    /**
     * Recomputes the same offset that showText used, since the hologram is found by that location.
     */
    public void clearText(final Location loc)
    {
        final double yAdd = 2 + (lines.size() / 3);
        final Location location = LocationUtil.centerLocation(loc.clone().add(0.0D, yAdd, 0.0D));

        CratePlugin.getInstance().getHologramHandler().removeHologram(location);
    }
}
