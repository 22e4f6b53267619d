// Stand-in for the Bukkit 1.12 API (stubs/): entity types with their 1.12 names and legacy ids (spawn eggs
// carry the id as damage and the name in their tag), living or not.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Lists only some 1.12 types, so names that Bukkit knows, such as "boat" or "tnt", give null from
 * fromName, and their ids give null from fromId. Whether a type is living is set per constant
 * instead of being derived from the entity class.
 */
public enum EntityType {
    DROPPED_ITEM("item", 1, false), EXPERIENCE_ORB("xp_orb", 2, false), ELDER_GUARDIAN("elder_guardian", 4, true),
    WITHER_SKELETON("wither_skeleton", 5, true), STRAY("stray", 6, true), PAINTING("painting", 9, false),
    ARROW("arrow", 10, false), ITEM_FRAME("item_frame", 18, false), FIREWORK("fireworks_rocket", 22, false),
    HUSK("husk", 23, true), ZOMBIE_VILLAGER("zombie_villager", 27, true), SKELETON_HORSE("skeleton_horse", 28, true),
    ZOMBIE_HORSE("zombie_horse", 29, true), ARMOR_STAND("armor_stand", 30, true), DONKEY("donkey", 31, true),
    MULE("mule", 32, true), EVOKER("evocation_illager", 34, true), VEX("vex", 35, true),
    VINDICATOR("vindication_illager", 36, true), ILLUSIONER("illusion_illager", 37, true),
    MINECART("minecart", 42, false), CREEPER("creeper", 50, true), SKELETON("skeleton", 51, true),
    SPIDER("spider", 52, true), GIANT("giant", 53, true), ZOMBIE("zombie", 54, true), SLIME("slime", 55, true),
    GHAST("ghast", 56, true), PIG_ZOMBIE("zombie_pigman", 57, true), ENDERMAN("enderman", 58, true),
    CAVE_SPIDER("cave_spider", 59, true), SILVERFISH("silverfish", 60, true), BLAZE("blaze", 61, true),
    MAGMA_CUBE("magma_cube", 62, true), ENDER_DRAGON("ender_dragon", 63, true), WITHER("wither", 64, true),
    BAT("bat", 65, true), WITCH("witch", 66, true), ENDERMITE("endermite", 67, true), GUARDIAN("guardian", 68, true),
    SHULKER("shulker", 69, true), PIG("pig", 90, true), SHEEP("sheep", 91, true), COW("cow", 92, true),
    CHICKEN("chicken", 93, true), SQUID("squid", 94, true), WOLF("wolf", 95, true), MUSHROOM_COW("mooshroom", 96, true),
    SNOWMAN("snowman", 97, true), OCELOT("ocelot", 98, true), IRON_GOLEM("villager_golem", 99, true),
    HORSE("horse", 100, true), RABBIT("rabbit", 101, true), POLAR_BEAR("polar_bear", 102, true),
    LLAMA("llama", 103, true), PARROT("parrot", 105, true), VILLAGER("villager", 120, true),
    PLAYER(null, -1, true), UNKNOWN(null, -1, false);

    private static final Map<String, EntityType> NAME_MAP = new HashMap<>();
    private static final Map<Short, EntityType> ID_MAP = new HashMap<>();

    static {
        for (EntityType type : values()) {
            if (type.name != null) {
                NAME_MAP.put(type.name, type);
            }
            if (type.typeId > 0) {
                ID_MAP.put(type.typeId, type);
            }
        }
    }

    private final String name;
    private final short typeId;
    private final boolean living;

    EntityType(String name, int typeId, boolean living) {
        this.name = name;
        this.typeId = (short) typeId;
        this.living = living;
    }

    /** The saved name ("pig", "fireworks_rocket"); null for types that are never saved. */
    @Deprecated
    public String getName() {
        return name;
    }

    public boolean isAlive() {
        return living;
    }

    /** Any case; null when unknown. */
    @Deprecated
    public static EntityType fromName(String name) {
        return name == null ? null : NAME_MAP.get(name.toLowerCase(Locale.ENGLISH));
    }

    /** Null when unknown. */
    @Deprecated
    public static EntityType fromId(int id) {
        return id > Short.MAX_VALUE ? null : ID_MAP.get((short) id);
    }
}
