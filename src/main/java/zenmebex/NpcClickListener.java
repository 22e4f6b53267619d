/*
 * Handles Citizens clicks on crate NPCs. A left click previews the NPC's previewable crates when
 * the first crate is a StandardCrate and the player is off cooldown. A right click with the key
 * the NPC resolves opens that crate at the NPC's stored location and consumes the key. A key the
 * NPC resolves to a different crate gets a wrong-key message and optional knockback, and a key the
 * NPC cannot resolve gets an unable-to-use message. Both handlers share checkCooldown, which
 * starts a fresh cooldown whenever the player passes.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import net.citizensnpcs.api.event.NPCClickEvent;
import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class NpcClickListener implements Listener {

    protected CratePlugin plugin;

    public NpcClickListener(CratePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler (priority = EventPriority.HIGH)
    public void onNpcLeftClick(NPCLeftClickEvent event) {
        NPC npc = event.getNPC();

        boolean isCrateNpc = plugin.getModule().isCrateNpc(npc);
        Player player = event.getClicker();
        List<AbstractCrate> crates = plugin.getModule().getCratesForNpc(npc);

        // "Preview" code
        List<AbstractCrate> previewable = new ArrayList<>();
        // checkCooldown is last in the && chain, so it runs only for a crate NPC whose first crate
        // is a StandardCrate. When it passes, it starts a cooldown, so a right click right after a
        // preview is blocked.
        if (isCrateNpc && crates != null && crates.get(0) != null && (crates.get(0) instanceof StandardCrate) && !checkCooldown(event, player)) {
            // The player isn't on cooldown, we're now going to try to open the preview for this NPC now
            // Search through crates for preview mode
            for (AbstractCrate crate : crates) {
                if (crate.isPreviewable()) {
                    previewable.add(crate);
                }
            }
        }

        // Multiple previews enabled
        if (previewable.size() > 1) {
            // Two or more previewable crates share one preview menu, exactly one uses its own
            // preview, and none does nothing.
            CratePlugin.getInstance().getCrateManager().openPreview(previewable, player);
        } else if (previewable.size() == 1) {
            previewable.get(0).preview(player);
        }
    }

    @EventHandler (priority = EventPriority.HIGH)
    public void onNpcRightClick(NPCRightClickEvent event) {
        NPC npc = event.getNPC();

        boolean isCrateNpc = plugin.getModule().isCrateNpc(npc);
        Player player = event.getClicker();
        boolean knockbackEnabled = plugin.getCrateManager().getSettings().isPushbackEnabled();


        ItemStack keyItem = player.getItemInHand();
        AbstractCrate crate = plugin.getCrateManager().getCrateByKey(keyItem);
        AbstractCrate correctCrate = plugin.getModule().resolveCrateForNpc(npc, crate);
        List crates = plugin.getModule().getCratesForNpc(npc);

        // This is reference equality. It is true only when the NPC resolves the key's own crate,
        // or when both are null; the open branch below excludes the null case.
        boolean correctKey = crate == correctCrate;

        // Only crate NPCs; no support for any other crate type NPC. A key of a crate the NPC
        // does not offer leaves correctCrate null.
        if (!isCrateNpc || (correctCrate != null && !(correctCrate instanceof StandardCrate)))
            return;

        if (correctKey && isCrateNpc && crate != null && correctCrate != null) {

            // Check cooldown, then open it
            if (!checkCooldown(event, player) && ((StandardCrate) correctCrate).openAtLocation(player, event.getNPC().getStoredLocation())) {
                PlayerItems.removeHeldItem(player);
                PlayerItems.updateInventoryLater(player);
            }

        } else if (correctCrate != null) {
            // Cancel click event
            event.setCancelled(true);

            // The plural message is used when the NPC offers several crates, the singular one
            // otherwise. Placeholders come from the NPC's resolved crate, not the key's.
            if (crates.size() > 1) {
                Messages.send(player, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.keys.wrongkey"), player, correctCrate));
            } else {
                Messages.send(player, MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.key.wrongkey"), player, correctCrate));
            }
            if (knockbackEnabled) {
                PlayerItems.knockback(player, npc.getStoredLocation());
            }
        } else if (crate != null) {
            // A key whose crate the NPC cannot resolve: the click is cancelled with a generic
            // message and no knockback.
            event.setCancelled(true);

            Messages.send(player, plugin.getTranslator().translate("crate.key.unabletouse"));
        }
    }

    /**
     * Returns true and cancels the event while the player is on cooldown; otherwise it starts a
     * new cooldown and returns false. Remaining time is taken as milliseconds and shown in
     * seconds: 2500 becomes 2.5.
     */
    private boolean checkCooldown(NPCClickEvent event, Player player) {
        // Handle cooldown
        if (plugin.getCooldownManager().isOnCooldown(player)) {
            // Send message to the player with cooldown time left
            double timeLeft = plugin.getCooldownManager().getRemainingCooldown(player);
            String message = plugin.getTranslator().translate("crate.cooldown").replace("%cooldown%", Double.toString((timeLeft/1000)));
            // An empty translation falls back to a fixed text carrying the same seconds value.
            if (message == null || message.equals("")) {
                message = "%prefix%Cooldown: " + Double.toString((timeLeft/1000)) + " sec(s)";
            }
            Messages.send(player, message);

            event.setCancelled(true);
            return true;
        }
        plugin.getCooldownManager().startCooldown(player);
        return false;
    }
}
