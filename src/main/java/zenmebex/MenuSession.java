/*
 * Holds per-player click state: a click handler records one outcome by setting back, close or
 * next.
 */
package zenmebex;

import org.bukkit.entity.Player;

public class MenuSession {

	private Player player;

	private boolean back = false;
	private boolean close = false;
	private boolean next = false;

	private InventoryMenu menu;

	public MenuSession(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isBack() {
		return back;
	}

	/**
	 * Setting any of the three flags to true clears the other two, so at most one outcome is set
	 * at a time. Setting a flag to false clears only that flag.
	 */
	public void setBack(boolean back) {
		this.back = back;
		if (back == true) {
			close = false;
			next = false;
		}
	}

	public InventoryMenu getMenu() {
		return menu;
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
		if (close == true) {
			back = false;
			next = false;
		}
	}

	public boolean isNext() {
		return next;
	}

	public void setNext(boolean next) {
		this.next = next;
		if (next == true) {
			back = false;
			close = false;
		}
	}
}
