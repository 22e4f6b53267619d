/*
 * Shows a crate's display item and, through ActionMenuItem, opens the given menu a few ticks after
 * a click.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

public class CrateButton extends ActionMenuItem {

    private Crate crate;

    public CrateButton(Crate crate, InventoryMenu menu) {
        super(CratePlugin.getInstance(), crate.getDisplayItem(), menu);

        this.crate = crate;
    }
}
