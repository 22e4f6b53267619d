/*
 * Uses the configured preview next item and opens the given following page shortly after a click.
 */
package zenmebex;

public class NextPageButton extends ActionMenuItem {

	public NextPageButton(InventoryMenu menu) {
		super(CratePlugin.getInstance(), CrateManager.getInstance().getPreviewNextButton(), menu);
	}
}
