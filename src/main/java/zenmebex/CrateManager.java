/*
 * Loads every crate definition from the main crate file and the extra crate files into a list of
 * AbstractCrate objects, and reads global settings and menu items from the main config. It then
 * routes player clicks on crate blocks to a preview, an opening or a refusal message. initialize
 * must build CrateSettings first, because its constructor fills this manager's configurable
 * fields; the crates and menu config come next, then the location registry, which is handed this
 * manager. Item and name lookups scan the crate list in load order and return the first match.
 */
package zenmebex;

import com.lanlemex.crate.zenmebex.api.crate.Crate;
import com.lanlemex.crate.zenmebex.api.crate.CrateAction;
import com.lanlemex.crate.zenmebex.api.crate.CrateType;
import com.lanlemex.crate.zenmebex.api.event.CrateInteractEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CrateManager extends ManagedComponent {

    /**
     * Filled in load order, with the main crate file's crates first, so lookups that stop at the
     * first match prefer them when items or names repeat.
     */
    private List<AbstractCrate> crates;
    private CrateSettings settings;
    private CrateLocationRegistry locationRegistry;
    private CrateKeyBalance menu;

    // Configurable Constants
    private boolean creativeControl;
    private boolean craftingEnabled;
    private boolean hotbarEnabled;
    private String glassName;
    private String previewMenuName;
    private ItemStack previewBackButton;
    private ItemStack previewCloseButton;
    private ItemStack previewNextButton;
    private int rouletteLength;
    /**
     * Both lengths, like the other configurable fields, are written only by
     * CrateSettings.applySettings, with defaults 5 and 6.
     */
    private int csgoLength;

    /**
     * Overwritten by each constructor call, so getInstance returns the most recently created
     * manager.
     */
    private static CrateManager instance;

    public CrateManager(CratePlugin plugin) {
        super(plugin);
        instance = this;
    }

    @Override
    public boolean initialize() {
        // The CrateSettings constructor writes glassName, the lengths, the preview buttons and the
        // mode flags into this manager, so it runs before anything reads them.
        settings = new CrateSettings(plugin);
        menu = new CrateKeyBalance(plugin);
        crates = new ArrayList<>();

        loadCrates();
        loadMenuConfig();
        // Created after loadCrates, so the crate list is already filled when the registry receives
        // this manager.
        locationRegistry = new CrateLocationRegistry(plugin, this);

        return true;
    }

    @Override
    public void cleanup() {
        // The registry is cleaned up and dropped before effects stop, so the null check also
        // covers a cleanup before initialize ran.
        if(locationRegistry != null) {
            locationRegistry.cleanup();
            locationRegistry = null;
        }
        stopAllEffects();
    }

    public void openPreview(List<AbstractCrate> crates, Player p) {
        String menuName = getPreviewMenuName();
        // Combines a three-row and a one-row size into a single four-row size through fromSlots,
        // leaving room for an extra row below the crate list.
        MenuSize inventorySize = MenuSize.fromSlots(MenuSize.THREE_LINE.getSize() + MenuSize.ONE_LINE.getSize()); // Add additional row.
        CrateListMenu menu = new CrateListMenu(menuName, inventorySize, plugin, crates);
        menu.open(p);
    }

    /**
     * Opens an InstantCrate for a player.
     * @param crate Crate to open
     * @param player Player to open crate for
     * @return Success of opening the crate
     */
    public boolean openCrate(InstantCrate crate, Player player) {
        // The cooldown is checked, and started if the player was free, before the event fires, so
        // a cancelled open still uses up the cooldown.
        if(checkCooldown(player)) return false;

        CrateInteractEvent event = new CrateInteractEvent(crate, player.getLocation(), CrateAction.OPEN);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if(event.isCancelled()) return false;

        // Rewards are given before the held item is taken, and the inventory refresh is deferred.
        crate.giveRewards(player);
        PlayerItems.removeHeldItem(player);
        PlayerItems.updateInventoryLater(player);
        return true;
    }

    /**
     * @param keyCrate Crate of the key being used
     * @param blockCrate Crate at the clicked location
     * @param p Player interacting
     * @param action Action performed
     * @param location Location of the crate
     * @return True if the interaction was handled. False if otherwise.
     */
    public boolean handleInteract(StandardCrate keyCrate, AbstractCrate blockCrate, Player p, Action action, Location location) {
        // keyCrate comes from the held item and blockCrate from the clicked location, and either
        // may be null. A left click on a previewable crate block shows a preview. Any other case
        // goes through the cooldown, opens the crate when key and block resolve to the same crate
        // on a right click, and otherwise sends a refusal message. Returns false when nothing was
        // handled or an event was cancelled.
        ItemStack itemInHand = p.getItemInHand();
        // Creative control applies only when the config flag is on and the player is in creative
        // mode.
        boolean isCreative = creativeControl && p.getGameMode() == GameMode.CREATIVE;

        /*
         * Attempt to get crate from the first slot of the player's inventory
         */
        if(isCreative && keyCrate == null) {
            ItemStack[] contents = p.getInventory().getContents();
            if(contents.length > 0) {
                ItemStack itemStack = contents[0];
                ItemStack hand = PlayerItems.getOffHandItem(p);

                // In creative mode with no key in hand, slot 0 is tried as the key unless it holds
                // the same material as the off-hand item. itemInHand then points at that stack, so
                // a later removal takes from it.
                if(itemStack == null || hand == null || !itemStack.getType().equals(hand.getType())) {
                    AbstractCrate slotCrate = getCrateByKey(itemStack);
                    keyCrate = slotCrate instanceof StandardCrate ? (StandardCrate) slotCrate : null;
                    itemInHand = itemStack;
                }
            }
        }

        if(keyCrate == null && blockCrate == null) return false;

        if(action == Action.LEFT_CLICK_BLOCK && blockCrate != null && blockCrate.isPreviewable()){
            CrateInteractEvent event = new CrateInteractEvent(blockCrate, location, CrateAction.PREVIEW);
            Bukkit.getServer().getPluginManager().callEvent(event);
            if(event.isCancelled()) return false;

            List<AbstractCrate> crates = locationRegistry.getCrates(location);
            // If several crates are registered at this location, the list menu opens; a single
            // crate shows its own preview.
            if(crates.size() > 1){
                openPreview(crates, p);
            } else {
                blockCrate.preview(p);
            }
            return true;
        } else {
            // Cooldown applies to all interactions other than previews.
            if(checkCooldown(p)) return true;

            // When the key's crate differs from the clicked one, the registry is asked whether the
            // key's crate is also registered at this location. If it is, that crate replaces
            // blockCrate, so stacked crates accept any matching key; if not, the original block
            // crate is kept for the messages below.
            if(keyCrate != blockCrate) {
                AbstractCrate tempCrate = blockCrate;
                blockCrate = getLocationRegistry().findCrateAt(keyCrate, location);
                if(blockCrate == null) {
                    blockCrate = tempCrate;
                }
            }

            // Opening needs the same non-null crate on both sides and a right click. If
            // openAtLocation returns false, the code falls through to the refusal messages.
            if(keyCrate == blockCrate && action == Action.RIGHT_CLICK_BLOCK) {
                CrateInteractEvent event = new CrateInteractEvent(keyCrate, location, CrateAction.OPEN);
                Bukkit.getServer().getPluginManager().callEvent(event);
                if(event.isCancelled()) return false;

                if(keyCrate.openAtLocation(p, location)) {
                    // A creative player's key may have come from slot 0, so one item matching
                    // itemInHand is removed instead of the held item.
                    if(isCreative) {
                        PlayerItems.removeOneItem(p, itemInHand);
                    } else {
                        PlayerItems.removeHeldItem(p);
                    }
                    return true;
                }
            }

            if(keyCrate != null) { // Good Crate, wrong key!
                if(isCreative) {
                    // Here the key came from slot 0, so when the real held item is no key, the
                    // message is skipped and the click counts as unhandled.
                    if(getCrateByKey(p.getItemInHand()) == null) return false;
                }
                Messages.send(p, plugin.getTranslator().translate("crate.key.unabletouse"));
            } else { // Wrong crate! Wrong key!
                String message = MessageUtils.applyPlaceholders(plugin.getTranslator().translate("crate.key.wrongkey"), p, blockCrate);
                Messages.send(p, message);

                // With pushback off, the wrong-key case returns false, meaning unhandled, even
                // though the message was already sent.
                if(getSettings().isPushbackEnabled()) {
                    PlayerItems.knockback(p, location);
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * @param p Player to check
     * @return True if player is on cooldown. False otherwise.
     */
    public boolean checkCooldown(Player p){
        // A player who is not on cooldown has one started now and gets false back, so a passing
        // check also uses up the window. Otherwise the remaining milliseconds are shown as seconds
        // with two decimals; for example, 1500 becomes "1.50". A fallback text is used when the
        // translation is null or empty.
        CooldownManager cooldownManager = CratePlugin.getInstance().getCooldownManager();

        if(!cooldownManager.isOnCooldown(p)) {
            cooldownManager.startCooldown(p);
            return false;
        } else {
            double remainingTime = cooldownManager.getRemainingCooldown(p);
            String translation = plugin.getTranslator().translate("crate.cooldown");
            String timeString = String.format("%.2f",remainingTime / 1000d);

            if(translation == null || translation.equals("")) {
                translation = "%prefix%Please wait " + timeString + " sec(s)";
            }
            Messages.send(p, translation.replace("%cooldown%", timeString));
            return true;
        }
    }

    /**
     * Adds up the stack amounts of every slot holding either a crate item or a key; for example, 3
     * keys plus 1 crate item give 4.
     */
    public int countKeys(Player player) {
        Inventory inventory = player.getInventory();
        int keyAmount = 0;

        for(ItemStack itemStack : inventory.getContents()) {
            if(isCrateItem(itemStack)) {
                keyAmount += itemStack.getAmount();
            }
        }
        return keyAmount;
    }

    public boolean isCrateItem(ItemStack itemStack) {
        // True for crate items and for keys alike.
        return getCrateByCrateItem(itemStack) != null || getCrateByKey(itemStack) != null;
    }

    public AbstractCrate getCrateByDisplayItem(ItemStack itemStack) {
        if(itemStack == null) return null;

        for(AbstractCrate crate : crates) {
            // Crates without a display item are skipped, since there is nothing to match.
            if(crate.getDisplayItem() == null) continue;
            if(ItemUtil.isSimilarItem(crate.getDisplayItem(), itemStack)) {
                return crate;
            }
        }
        return null;
    }

    public AbstractCrate getCrateByName(String name) {
        for(AbstractCrate crate : crates) {
            // Case-insensitive, so "Vote" and "vote" find the same crate, and the first one in
            // load order wins.
            if(crate.getCrateName().equalsIgnoreCase(name)) {
                return crate;
            }
        }
        return null;
    }

    public AbstractCrate getCrateByCrateItem(ItemStack itemStack) {
        // Empty items never match. Otherwise the first crate whose crate item
        // ItemUtil.isSimilarItem accepts is returned.
        if(NullChecks.isEmptyItem(itemStack)) return null;

        for(AbstractCrate crate : crates) {
            if(ItemUtil.isSimilarItem(crate.getCrateItem(), itemStack)) {
                return crate;
            }
        }
        return null;
    }

    public AbstractCrate getCrateByKey(ItemStack itemStack) {
        // Same scan as getCrateByCrateItem, but against each crate's key item.
        if(NullChecks.isEmptyItem(itemStack)) return null;

        for(AbstractCrate crate : crates) {
            if(ItemUtil.isSimilarItem(crate.getKeyItem(), itemStack)) {
                return crate;
            }
        }
        return null;
    }

    public AbstractCrate getCrateByDisplayName(String name) {
        for(AbstractCrate crate : crates) {
         // Exact, case-sensitive comparison with the colorized display name, unlike
         // getCrateByName.
         if(crate.getDisplayName().equals(name)) return crate;
        }
        return null;
    }

    public List<AbstractCrate> getCrates() {
        return crates;
    }

    /**
     * Joins the names with ", " and then cuts the trailing separator; for example, crates a and b
     * give "a, b", and no crates give an empty string.
     */
    public String getCrateNames() {
        String crateList = "";
        for(Crate crate : crates) {
            crateList += (crate.getCrateName() + ", ");
        }
        if (!crateList.isEmpty()) crateList = crateList.substring(0, crateList.length() -2);
        return crateList;
    }

    public void stopAllEffects() {
        for(AbstractCrate crate : crates) {
            stopEffects(crate);
        }
    }

    public void stopEffects(AbstractCrate crate) {
        crate.getEffectOption().stopAll();
    }

    public void startEffects(AbstractCrate crate, Location location) {
        crate.getEffectOption().startEffects(location);
    }

    public void stopEffects(AbstractCrate crate, Location location) {
        crate.getEffectOption().stopEffects(location);
    }

    /**
     * Counts the crates whose crate item is similar to the given one. The given item's own crate,
     * if listed, counts too, so true needs a second similar crate.
     */
    private boolean hasDuplicateCrateItem(ItemStack crateItem) {
        if(NullChecks.isEmptyItem(crateItem)) return false;

        int counter = 0;
        for(Crate crate : crates) {
            ItemStack itemStack = crate.getCrateItem();
            if(!NullChecks.isEmptyItem(crateItem) && !NullChecks.isEmptyItem(itemStack) && ItemUtil.isSimilarItem(itemStack, crateItem)) counter++;
            if(counter > 1) return true;
        }
        return false;
    }

    /**
     * The same two-match rule as hasDuplicateCrateItem, applied to key items.
     */
    private boolean hasDuplicateKey(ItemStack crateItem) {
        if(NullChecks.isEmptyItem(crateItem)) return false;

        int counter = 0;
        for(Crate crate : crates) {
            ItemStack itemStack = crate.getKeyItem();
            if(!NullChecks.isEmptyItem(crateItem) && !NullChecks.isEmptyItem(itemStack) && ItemUtil.isSimilarItem(itemStack, crateItem)) counter++;
            if(counter > 1) return true;
        }
        return false;
    }

    /**
     * Reads the menu name and three display items from the main config, with empty-string
     * defaults, and translates & color codes in the name. Returns false only when the config file
     * is missing.
     */
    private boolean loadMenuConfig() {
        ConfigFile configFile = plugin.getConfigFile();
        if(configFile == null) return false;

        String crateName = configFile.getConfig().getString("menu.crateName", "");
        ItemStack amountDisplay = ItemParser.parseItem(configFile.getConfig().getString("menu.amountDisplay.item", ""));
        ItemStack openCrateDisplay = ItemParser.parseItem(configFile.getConfig().getString("menu.openCrateDisplay.item", ""));
        ItemStack keyDisplay = ItemParser.parseItem(configFile.getConfig().getString("menu.keyDisplay.item", ""));

        menu.setDisplayName(ChatColor.translateAlternateColorCodes('&', crateName));
        menu.setPrimaryItem(amountDisplay);
        menu.setSecondaryItem(openCrateDisplay);
        menu.setTertiaryItem(keyDisplay);

        return true;
    }

    private boolean loadCrates() {
        List<ConfigFile> configFiles = plugin.getCrateFiles();
        // The main file goes first, which gives its crates priority in the first-match lookups.
        configFiles.add(0, plugin.getCrateFile()); // The main crate file is loaded first
        for(ConfigFile crateFile : configFiles) {
            loadCratesFrom(crateFile);
        }
        return true;
    }

    private boolean loadCratesFrom(ConfigFile crateFile) {
        if(crateFile == null) return false;

        // getKeys(false) yields only top-level keys, each naming one crate section.
        for (String key : getCrateKeys(crateFile)){
            loadCrate(crateFile, key);
        }
        return true;
    }

    private void loadCrate(ConfigFile crateFile, String key) {
        // The key comes from getKeys on the same config, so the section exists, and its name
        // becomes the crate name.
        ConfigurationSection crateSection = crateFile.getConfig().getConfigurationSection(key);
        String crateName = crateSection.getName();

        // Every option is parsed from this one section and applied through the builder. A null
        // result from build skips the crate entirely.
        AbstractCrate crate = new CrateBuilder(crateName)
                .setCrateType(parseCrateType(crateSection))
                .setDisplayName(parseDisplayName(crateSection))
                .setEconomyOption(parseCost(crateSection))
                .setMessageOption(parseMessages(crateSection))
                .setCrateOption(parseKeyAndCrateItems(crateSection))
                .setRewardOption(parseRewards(crateSection))
                .setHolographicOption(parseHolographic(crateSection))
                .setEffectOption(parseEffects(crateSection))
                .setPreviewOption(parsePreview(crateSection))
                .setPointsOption(parsePoints(crateSection))
                .build();

        if(crate == null) return;

        // Bukkit's getBoolean gives false when key.enabled is absent.
        crate.setRequiresKey(crateSection.getBoolean("key.enabled"));

        String displayItemString = crateSection.getString("displayItem");

        // The display item is parsed only when the string is set and not empty. Its name then gets
        // the crate's placeholders applied with no player.
        if(displayItemString != null && !displayItemString.equals("") && crate != null) {
            ItemStack displayItem = ItemParser.parseItem(displayItemString);
            crate.setDisplayItem(displayItem);
            String displayName = displayItem.getItemMeta().getDisplayName();
            ItemUtil.withName(displayItem, MessageUtils.applyPlaceholders(
                    displayName, null, crate));
        }

        // Each reward gets a back-reference to the crate it was loaded with.
        for(CrateReward reward : crate.getRewards()) {
            reward.setCrate(crate);
        }

        if(crate != null || !crates.contains(crateFile)) {
            crates.add(crate);
        }
    }

    private Set<String> getCrateKeys(ConfigFile configFile) {
        return configFile.getConfig().getKeys(false);
    }

    private CrateType parseCrateType(ConfigurationSection section) {
        // A missing type means KEYCRATE, and upper-casing lets "keycrate" match too. An unknown
        // type logs a severe message and also falls back to KEYCRATE.
        String cratetype = section.getString("type", "KEYCRATE").toUpperCase();
        try {
            return CrateType.valueOf(cratetype);
        } catch (IllegalArgumentException e) {
            Messages.severe("Unknown Crate Type: " + cratetype);
            return CrateType.KEYCRATE;
        }
    }

    private String parseDisplayName(ConfigurationSection section) {
        // There is no default, so a missing displayName passes null to colorize.
        String displayName = section.getString("displayName");
        return MessageUtils.colorize(displayName);
    }

    private EconomyOption parseCost(ConfigurationSection section) {
        double cost = section.getDouble("buy.cost", 0d);
        boolean buyEnabled = section.getBoolean("buy.enabled", false);
        return new EconomyOption(cost, buyEnabled);
    }

    private MessageRule parseMessages(ConfigurationSection section) {
        String messageOnOpen = section.getString("message.onOpen", "");
        String messageBroadcast = section.getString("message.broadcast", "");
        return new MessageRule(messageOnOpen, messageBroadcast);
    }

    private ItemOption parseKeyAndCrateItems(ConfigurationSection section){
        // Defaults are key item "131" named Key and crate item "chest" named Crate, and lore lists
        // are empty when absent. Enchantment meta strings are applied to the stacks that build
        // returns.
        ItemStack key = ItemParser.parseItem(section.getString("key.item", "131"));
        key = ItemBuilder.wrap(key)
                .setDisplayName(section.getString("key.name", "Key"))
                .setLoreList(section.getStringList("key.lore"))
                .build();
        ItemParser.applyMetaString(key, section.getString("key.enchantment", ""));

        ItemStack item = ItemParser.parseItem(section.getString("item.item", "chest"));
        item = ItemBuilder.wrap(item)
                .setDisplayName(section.getString("item.name", "Crate"))
                .setLoreList(section.getStringList("item.lore"))
                .build();
        ItemParser.applyMetaString(item, section.getString("item.enchantment", ""));

        return new ItemOption(item, key);
    }

    private RewardTable parseRewards(ConfigurationSection section) {
        // A missing minimum or maximum reads as 0 through getInt.
        int minRewards = section.getInt("reward.minimumRewards");
        int maxRewards = section.getInt("reward.maximumRewards");
        return new RewardTable(minRewards, maxRewards, section.getStringList("reward.rewards"));
    }

    private HolographicOption parseHolographic(ConfigurationSection section) {
        return new HolographicOption(section.getStringList("holographic"));
    }

    private EffectPlayer parseEffects(ConfigurationSection section) {
        String onOpenEffects = section.getString("effect.onOpenEffects", "");
        String dormantEffects = section.getString("effect.dormantEffects", "");
        String dormantRoulette = section.getString("effect.dormantRoulette", "");
        String onRouletteEnd = section.getString("effect.onRouletteEnd", "");
        return new EffectPlayer(onOpenEffects, dormantEffects, dormantRoulette, onRouletteEnd);
    }

    private PreviewOption parsePreview(ConfigurationSection section) {
        // Preview stays on unless turned off, and rows default to 0.
        boolean previewable = section.getBoolean("preview.enabled", true);
        int previewRows = section.getInt("preview.rows", 0);
        return new PreviewOption(previewable, previewRows);
    }

    private Price parsePoints(ConfigurationSection section) {
        // Point cost defaults to 5.
        return new Price(section.getInt("point.cost", 5));
    }

    public CrateSettings getSettings() {
        return settings;
    }

    public CrateKeyBalance getMenu() {
        return menu;
    }

    public CrateLocationRegistry getLocationRegistry() {
        return locationRegistry;
    }

    public boolean isCreativeControl() {
        return creativeControl;
    }

    public boolean isCraftingEnabled() {
        return craftingEnabled;
    }

    public boolean isHotbarEnabled() {
        return hotbarEnabled;
    }

    public String getGlassName() {
        return glassName;
    }

    public String getPreviewMenuName() {
        return previewMenuName;
    }

    public ItemStack getPreviewBackButton() {
        return this.previewBackButton;
    }

    public ItemStack getPreviewNextButton() {
        return this.previewNextButton;
    }

    public ItemStack getPreviewCloseButton() {
        return this.previewCloseButton;
    }

    public int getRouletteLength() {
        return rouletteLength;
    }

    public int getCsgoLength() {
        return csgoLength;
    }

    /**
     * An inner class, so applySettings can write the outer manager's fields directly; calling it
     * again rereads the main config. Pushback is kept here as three axis modifiers plus an on/off
     * flag.
     */
    public class CrateSettings {

        private CratePlugin plugin;
        private boolean pushbackEnabled;
        private PushbackModifiers pushback;

        public CrateSettings(CratePlugin plugin) {
            this.plugin = plugin;
            applySettings();
        }

        public void applySettings() {
            FileConfiguration configuration = plugin.getConfigFile().getConfig();
            // Missing keys fall back to defaults: roulette length 5, csgo length 6, hotbar on,
            // creative control and crafting off.
            glassName = configuration.getString("glassName", " ");
            rouletteLength = configuration.getInt("roulette.length", 5);
            csgoLength = configuration.getInt("csgo.length", 6);
            previewMenuName = configuration.getString("preview-menu.name", "Crates");
            // Missing button entries fall back to items whose names tell the admin to set the
            // button in config.yml.
            previewBackButton = ItemParser.parseItem(
                    configuration.getString("preview-menu.back-button", "35 1 &4Error! &fPlease_set_back-button_in_config.yml!"));
            previewCloseButton = ItemParser.parseItem(
                    configuration.getString("preview-menu.close-button", "35 1 &4Error! &fPlease_set_close-button_in_config.yml!"));
            previewNextButton = ItemParser.parseItem(
                    configuration.getString("preview-menu.next-button", "35 1 &4Error! &fPlease_set_next-button_in_config.yml"));
            creativeControl = configuration.getBoolean("creative-control", false);
            craftingEnabled = configuration.getBoolean("crafting-enabled", false);
            hotbarEnabled = configuration.getBoolean("hotbar-enabled", true);

            // Each axis modifier defaults to 1, and pushback is on by default.
            double x = configuration.getDouble("pushback.modifiers.x", 1D);
            double y = configuration.getDouble("pushback.modifiers.y", 1D);
            double z = configuration.getDouble("pushback.modifiers.z", 1D);
            boolean pushbackEnabled = configuration.getBoolean("pushback.enabled", true);

            pushback = new PushbackModifiers(x, y, z);
            this.pushbackEnabled = pushbackEnabled;
        }

        public PushbackModifiers getPushback() {
            return pushback;
        }

        public boolean isPushbackEnabled() {
            return pushbackEnabled;
        }

        /**
         * Holds the three axis multipliers; the fields are package-visible and set only by the
         * constructor.
         */
        public class PushbackModifiers {

            double modifierX;
            double modifierY;
            double modifierZ;

            PushbackModifiers(double modifierX, double modifierY, double modifierZ) {
                this.modifierX = modifierX;
                this.modifierY = modifierY;
                this.modifierZ = modifierZ;
            }

            public double getX() {
                return modifierX;
            }

            public double getY() {
                return modifierY;
            }

            public double getZ() {
                return modifierZ;
            }
        }
    }

    public static CrateManager getInstance() {
        return instance;
    }
}
