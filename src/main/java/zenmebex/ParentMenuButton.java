/*
 * Uses the configured preview back item; clicking it sets the session's back flag, which clears
 * close and next.
 */
package zenmebex;

public class ParentMenuButton extends StaticMenuItem {

	public ParentMenuButton() {
		super(CrateManager.getInstance().getPreviewBackButton());
	}

	@Override
	public void onClick(MenuSession session) {
		session.setBack(true);
	}
}
