/*
 * A close item built from the manager's preview close item; clicking it sets the session's close
 * flag.
 */
package zenmebex;

public class MenuCloseButton extends StaticMenuItem {

	public MenuCloseButton() {
		super(CrateManager.getInstance().getPreviewCloseButton());
	}

	@Override
	public void onClick(MenuSession session) {
		session.setClose(true);
	}

}
