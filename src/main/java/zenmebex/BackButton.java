/*
 * A fixed red "Back" fence-gate item; its click only sets the session's back flag, which also
 * clears close and next.
 */
package zenmebex;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BackButton extends StaticMenuItem {

    public BackButton() {
        super(ChatColor.RED + "Back", new ItemStack(Material.FENCE_GATE));
    }

    @Override
    public void onClick(MenuSession session) {
        session.setBack(true);
    }
}
