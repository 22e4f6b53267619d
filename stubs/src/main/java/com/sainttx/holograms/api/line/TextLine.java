// Stand-in for the Holograms API (stubs/): a line of text.
package com.sainttx.holograms.api.line;

import com.sainttx.holograms.api.Hologram;

public class TextLine extends HologramLine {
    public TextLine(Hologram parent, String text) {
    }
}
