/*
 * A fixed red "Close" item; its click sets the session's close flag, which in MenuSession also
 * clears back and next.
 */
package zenmebex;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CloseButton extends StaticMenuItem {

    public CloseButton() {
        super(ChatColor.RED + "Close", new ItemStack(Material.RECORD_4));
    }

    @Override
    public void onClick(MenuSession session) {
        session.setClose(true);
    }

}
