// Stand-in for the HolographicDisplays API (stubs/): a line of a hologram.
package com.gmail.filoghost.holographicdisplays.api.line;

public interface HologramLine {
}
