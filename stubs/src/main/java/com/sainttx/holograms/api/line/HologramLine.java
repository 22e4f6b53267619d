// Stand-in for the Holograms API (stubs/): a line of a hologram.
package com.sainttx.holograms.api.line;

public abstract class HologramLine {
}
