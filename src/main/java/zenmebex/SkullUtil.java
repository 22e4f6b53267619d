/*
 * Builds game profiles that carry a skin texture and puts them on skull metas. createGameProfile
 * stores the given text as the textures property, under a random UUID and a null name.
 * setSkullProfile writes that profile into the meta's private profile field by reflection.
 */
package zenmebex;

import com.google.common.io.BaseEncoding;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.inventory.meta.SkullMeta;

public class SkullUtil {

    public static String encodeBase64(byte[] bytes) {
        return BaseEncoding.base64().encode(bytes);
    }

    public static String buildTextureJson(String texture) {
        return String.format("{textures:{SKIN:{url:\"%s\"}}}", texture);
    }

    public static GameProfile createGameProfile(String texture) {
        GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);
        Property property = new Property("textures", texture);
        gameProfile.getProperties().put("textures", property);
        return gameProfile;
    }

    /**
     * Null arguments throw IllegalArgumentException; an access failure while setting the field is
     * only printed, and the same meta is returned.
     */
    public static SkullMeta setSkullProfile(SkullMeta meta, GameProfile profile) throws Exception {
        if (meta == null) {
            throw new IllegalArgumentException("Meta cannot be null!");
        } else if (profile == null) {
            throw new IllegalArgumentException("Profile cannot be null!");
        }

        Field profileField = null;
        try {
            profileField = meta.getClass().getDeclaredField("profile");
        } catch (NoSuchFieldException | SecurityException e) {
            e.printStackTrace();
        }
        profileField.setAccessible(true);
        try {
            profileField.set(meta, profile);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return meta;
    }
}
