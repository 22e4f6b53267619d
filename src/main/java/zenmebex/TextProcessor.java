package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Fills the placeholders of one text, step by step; each step returns this processor and toString
 * gives the text. A null text stays null. The placeholders:
 * <ul>
 * <li>colorize: %prefix% and %crates%, the loaded crates' names (through preprocess), the colour names such as %red%, %light_purple% and
 * %orange% (gold), and '&amp;' codes;</li>
 * <li>applyPlayer: %player%, the player's name;</li>
 * <li>applyCrate: %crate%, the crate's display name, %cratename%, its name, and the player's counts
 * for it, %camount% (crates) and %kamount% (keys);</li>
 * <li>applyRewards: %rewards%, the rewards' names.</li>
 * </ul>
 * %line%, %chance% and %cooldown% are left for the code that replaces them.
 */
public class TextProcessor {

    private String text;

    public TextProcessor(String text) {
        this.text = text;
    }

    /**
     * Puts the configured prefix in place of %prefix%. The prefix may hold colour names, which
     * colorize fills after it.
     */
    public TextProcessor preprocess() {
        if (text != null && text.contains("%prefix%")) {
            String prefix = Messages.getPrefix();
            text = text.replace("%prefix%", prefix == null ? "" : prefix);
        }
        // %crates%: the names of the loaded crates (list.user).
        if (text != null && text.contains("%crates%") && CrateManager.getInstance() != null) {
            text = text.replace("%crates%", CrateManager.getInstance().getCrateNames());
        }
        return this;
    }

    /**
     * Fills %prefix% first, so a text that only passes here (the console's, the log's, a
     * broadcast's) reads like a player's, then the colour names and the '&amp;' codes.
     */
    public TextProcessor colorize() {
        preprocess();
        if (text != null) {
            for (ChatColor color : ChatColor.values()) {
                text = text.replace("%" + color.name().toLowerCase() + "%", color.toString());
            }
            text = text.replace("%orange%", ChatColor.GOLD.toString());
            text = ChatColor.translateAlternateColorCodes('&', text);
        }
        return this;
    }

    /**
     * Without a player, %player% is left out.
     */
    public TextProcessor applyPlayer(Player player) {
        if (text != null) {
            text = text.replace("%player%", player == null ? "" : player.getName());
        }
        return this;
    }

    /**
     * The counts are the player's crates and keys of this crate in the storage file. Without a
     * player, the player's own values (%player%, %camount%, %kamount%) are left out; without a
     * crate, only those are touched.
     */
    public TextProcessor applyCrate(Crate crate, Player player) {
        if (text == null) {
            return this;
        }
        if (crate != null) {
            String displayName = crate.getDisplayName() == null ? crate.getCrateName() : crate.getDisplayName();
            text = text.replace("%crate%", displayName).replace("%cratename%", crate.getCrateName());
        }
        if (player == null) {
            applyPlayer(null);
            text = text.replace("%camount%", "").replace("%kamount%", "");
        } else if (crate != null && (text.contains("%camount%") || text.contains("%kamount%"))) {
            CrateKeyBalance balance = CratePlugin.getInstance().getCrateManager().getMenu();
            text = text.replace("%camount%", String.valueOf(balance.getKeys(player, crate)))
                    .replace("%kamount%", String.valueOf(balance.getVirtualKeys(player, crate)));
        }
        return this;
    }

    /**
     * %rewards% becomes the rewards' display names, joined by ", ". An item without a display name
     * shows its material.
     */
    public TextProcessor applyRewards(List<CrateReward> rewards) {
        if (text == null || rewards == null) {
            return this;
        }
        String names = "";
        for (CrateReward reward : rewards) {
            if (reward == null) {
                continue;
            }
            ItemStack item = reward.getDisplayItem();
            String name = ItemUtil.getItemName(item);
            if (name == null || name.isEmpty()) {
                name = item.getType().name().toLowerCase().replace("_", " ");
            }
            names += (names.isEmpty() ? "" : ", ") + name;
        }
        text = text.replace("%rewards%", names);
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
