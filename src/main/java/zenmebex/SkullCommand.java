/*
 * Puts a textured player head in the sending player's inventory. execute builds a GameProfile
 * through SkullUtil from a fixed encoded texture value, sets it on a head's SkullMeta, logs the
 * item and then adds it. createSkull builds a head from a texture URL instead and writes its
 * profile into the meta's declared profile field through reflection.
 */
package zenmebex;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

@CommandDetails(
		permission = "", 
		usage = "",
		description = ""
		)
public class SkullCommand extends AbstractSubCommand{

	/**
	 * Creates a handler for a subCommand
	 * @param plugin The plugin which the subCommand is registered to.
	 * @param commandInfo Settings for the command.
	 */
	public SkullCommand(CratePlugin plugin, CommandSettings commandInfo) {
		super(plugin, commandInfo);
	}
	
	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender,
			String... args) {
		
		if (!(sender instanceof Player)) {
			Messages.send(sender, plugin.getTranslator().translate("command.playeronly.usage"));
			return false;
		}
		Player player = (Player) sender;
		
		GameProfile profile = SkullUtil.createGameProfile("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTE1ZGNiMmRhMDJjZjczNDgyOWUxZTI3M2UzMDI1NjE3ZDgwNzE1MTZmOTUzMjUxYjUyNTQ1ZGE4ZDNlOGRiOCJ9fX0");
		// Data value 3 selects the player-head variant of SKULL_ITEM.
		ItemStack stack = new ItemBuilder(Material.SKULL_ITEM, 1, (short) 3).build();
		SkullMeta itemMeta = (SkullMeta) stack.getItemMeta();
		// If setting the profile fails, the trace is printed and the head without the profile is
		// still given.
		try{
			SkullUtil.setSkullProfile(itemMeta, profile);
			stack.setItemMeta(itemMeta);
		}catch(Exception e){
			e.printStackTrace();
		}
		Messages.info(stack);
		player.getInventory().addItem(stack);
		return false;
	}
	
	public ItemStack createSkull(String url){
	      ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	      ItemMeta headMeta = head.getItemMeta();
	      // A random UUID and a null name give a new profile, and only the textures property
	      // carries the skin.
	      GameProfile profile = new GameProfile(UUID.randomUUID(), null);
	      // The URL is wrapped in texture JSON and Base64-encoded, so url "x" becomes
	      // {textures:{SKIN:{url:"x"}}} before encoding.
	      byte[] encodedData = Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
	      profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
	      Field profileField = null;
	      try {
	        // getDeclaredField searches only the meta's runtime class, not its superclasses, for a
	        // field named profile.
	        profileField = headMeta.getClass().getDeclaredField("profile");
	      } catch (NoSuchFieldException | SecurityException e) {
	        e.printStackTrace();
	      }
	      profileField.setAccessible(true);
	      try {
	        profileField.set(headMeta, profile);
	      } catch (IllegalArgumentException | IllegalAccessException e) {
	        e.printStackTrace();
	      }
	      head.setItemMeta(headMeta);
	      return head;
	    }
}
