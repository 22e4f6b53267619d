// Stand-in for the HolographicDisplays API (stubs/): a floating item.
package com.gmail.filoghost.holographicdisplays.api.line;

public interface ItemLine extends HologramLine {
}
