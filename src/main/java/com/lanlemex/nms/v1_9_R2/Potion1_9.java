package com.lanlemex.nms.v1_9_R2;

import net.minecraft.server.v1_9_R2.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

/**
 * Represents a 1.9 potion.
 */
public class Potion1_9 {
	/**
	 * type must be non-null before toItemStack, equals or applyIngredient, since each of them
	 * calls type.equals.
	 */
	private PotionType type;
	private boolean strong;
	private boolean extended;
	/**
	 * linger and splash are separate flags; toItemStack lets splash win when both are set.
	 */
	private boolean linger;
	private boolean splash;

	public static enum PotionType {
		/**
		 * Represents a potion which extinguishes fire on the player and provides
		 * immunity from fire and lava.
		 */
		FIRE_RESISTANCE,

		/**
		 * Does damage to the player based on how close the player is to the
		 * splash potion when it hits the ground
		 */
		INSTANT_DAMAGE,

		/**
		 * Heals the player based on how close the player is to the splash
		 * potion when it hits the ground
		 */
		INSTANT_HEAL,

		/**
		 * Causes a player to be invisible
		 */
		INVISIBILITY,

		/**
		 * Allows a player to jump much higher than normal
		 */
		JUMP,

		LUCK,

		/**
		 * Allows a player to see much better in the dark
		 */
		NIGHT_VISION,

		/**
		 * Causes poison damage to a player
		 */
		POISON,

		/**
		 * Causes regenerative healing to a player
		 */
		REGEN,

		/**
		 * Causes all movements to be slowed
		 */
		SLOWNESS,

		/**
		 * Causes all movements to be faster
		 * <p>
		 * Also known as Swiftness in recipe form
		 */
		SPEED,

		/**
		 * Causes all attacks to do more damage
		 */
		STRENGTH,

		/**
		 * Represents an empty {@link org.bukkit.Material#POTION}
		 */
		WATER,

		/**
		 * Allows a player to see underwater much farther and stops all oxygen loss
		 */
		WATER_BREATHING,

		/**
		 * Causes all attacks to do significantly less damage
		 */
		WEAKNESS,

		/**
		 * Represents a potion without effects
		 */
		EMPTY,

		/**
		 * Represents a {@link #WATER} brewed with an ingredient that has no
		 * other use on it
		 */
		MUNDANE,

		/**
		 * Represents a {@link #WATER} brewed with glowstone dust
		 */
		THICK,

		/**
		 * Represents a potion that can be brewed into almost any other potion
		 * directly by just adding the ingredient for that potion
		 */
		AWKWARD;

		/**
		 * Provides a clone of the values array
		 *
		 * @return a copy of the PotionType array
		 */
		public static PotionType[] copyValues() {
			return values().clone();
		}

		/**
		 * Looks up the PotionType with exactly the given name
		 *
		 * @param str Input code
		 * @return PotionType that is represented by the given code
		 */
		public static PotionType fromString(String str) {
			// Matching is exact and case-sensitive; an unknown name throws
			// IllegalArgumentException and null throws NullPointerException.
			return Enum.valueOf(PotionType.class, str);
		}

	}

	/**
	 * Represents a potion with no effects
	 *
	 * @param type Type category
	 */
	public Potion1_9(final PotionType type) {
		this.type = type;
		// Every flag starts false, so the other constructors only need to set what differs.
		strong = false;
		extended = false;
		linger = false;
		splash = false;
	}

	/**
	 * Represents a {@link PotionType#WATER} with a level.
	 *
	 * @param type     Must be {@link PotionType#WATER}
	 * @param strength The level of the potion
	 * @deprecated Magic value
	 */
	@Deprecated
	public Potion1_9(final PotionType type, final int strength) {
		this(type);
		if (type == null) throw new IllegalArgumentException("Type cannot be null");
		if (type != PotionType.WATER) throw new IllegalArgumentException(
				"Water bottles don't have a level!");
		if (strength < 1 || strength > 2)
			throw new IllegalArgumentException("Level must be 1 or 2");

		if (strength == 2) {
			strong = true;
		} else {
			strong = false;
		}
	}

	/**
	 * Represents a potion, optionally being strong.
	 *
	 * @param type   Must not be {@link PotionType#WATER}
	 * @param strong Whether the potion is strong
	 */
	public Potion1_9(final PotionType type, final boolean strong) {
		// this(type) clears every flag first, so the strong argument below is the only flag that
		// ends up set.
		this(type);
		if (type == null) throw new IllegalArgumentException("Type cannot be null");
		if (type == PotionType.WATER)
			throw new IllegalArgumentException("Water bottles cannot be strong!");

		this.strong = strong;
	}

	/**
	 * Represents a fully customized Potion.
	 *
	 * @param type     the type
	 * @param strong   whether it is strong
	 * @param extended whether it has extended duration
	 * @param linger   whether it is a lingering potion
	 * @param splash   whether it is a splash potion
	 */
	public Potion1_9(final PotionType type, final boolean strong, final boolean extended, boolean linger, boolean splash) {
		// Unlike the other constructors, nothing is checked here; any type and any flag mix is
		// stored as given.
		this.type = type;
		this.strong = strong;
		this.extended = extended;
		this.linger = linger;
		this.splash = splash;
	}

	/**
	 * Makes the potion a splash potion
	 *
	 * @return this potion
	 */
	public Potion1_9 withSplash() {
		// Each with* method changes this instance and returns it, so calls can be chained.
		setSplash(true);
		return this;
	}

	/**
	 * Gives the potion extended duration
	 *
	 * @return this potion
	 */
	public Potion1_9 withExtendedDuration() {
		setHasExtendedDuration(true);
		return this;
	}

	/**
	 * Makes the potion a lingering potion
	 *
	 * @return this potion
	 */
	public Potion1_9 withLinger() {
		setLinger(true);
		return this;
	}

	/**
	 * Makes the potion strong
	 *
	 * @return this potion
	 */
	public Potion1_9 withStrength() {
		setStrong(true);
		return this;
	}


	/**
	 * Applies the effects of this potion to the given item
	 *
	 * @param to Item to apply the potion to
	 * @throws Exception if the given itemstack is null or not a potion.
	 */
	public void apply(ItemStack to) throws Exception {
		if (to == null) throw new Exception("itemstack cannot be null");
		// Only a plain POTION is accepted; splash and lingering items are rejected even though
		// toItemStack can produce them.
		if (!to.getType().equals(Material.POTION)) throw new Exception("given itemstack is not a potion");

		// The stack size is kept, but the material may change to splash or lingering when those
		// flags are set.
		ItemStack result = this.toItemStack(to.getAmount());
		to.setType(result.getType());
		to.setItemMeta(result.getItemMeta());
	}

	/**
	 * Builds a new stack whose Potion tag holds the namespaced potion name.
	 */
	public ItemStack toItemStack(int amount) {
		ItemStack stack = new ItemStack(Material.POTION, amount);

		// splash is tested first, so a potion flagged both splash and linger becomes a splash
		// potion.
		if (splash) {
			stack = new ItemStack(Material.SPLASH_POTION, amount);
		} else if (linger) {
			stack = new ItemStack(Material.LINGERING_POTION, amount);
		}

		net.minecraft.server.v1_9_R2.ItemStack nmsStack = CraftItemStack.asNMSCopy(stack);
		NBTTagCompound data = nmsStack.getTag();

		// A fresh stack normally has no tag yet, so one is created to hold the Potion entry.
		if (data == null) {
			data = new NBTTagCompound();
		}

		// Where a type has both variants, extended is checked before strong, so having both gives
		// the long_ name. Types without a variant ignore the flags: FIRE_RESISTANCE with strong
		// set still gives fire_resistance.
		String potionType;
		if (type.equals(PotionType.FIRE_RESISTANCE)) {
			if (extended) {
				potionType = "long_fire_resistance";
			} else {
				potionType = "fire_resistance";
			}
		} else if (type.equals(PotionType.INSTANT_DAMAGE)) {
			if (strong) {
				potionType = "strong_harming";
			} else {
				potionType = "harming";
			}
		} else if (type.equals(PotionType.INSTANT_HEAL)) {
			if (strong) {
				potionType = "strong_healing";
			} else {
				potionType = "healing";
			}
		} else if (type.equals(PotionType.INVISIBILITY)) {
			if (extended) {
				potionType = "long_invisibility";
			} else {
				potionType = "invisibility";
			}
		} else if (type.equals(PotionType.JUMP)) {
			if (extended) {
				potionType = "long_leaping";
			} else if (strong) {
				potionType = "strong_leaping";
			} else {
				potionType = "leaping";
			}
		} else if (type.equals(PotionType.LUCK)) {
			potionType = "luck";
		} else if (type.equals(PotionType.NIGHT_VISION)) {
			if (extended) {
				potionType = "long_night_vision";
			} else {
				potionType = "night_vision";
			}
		} else if (type.equals(PotionType.POISON)) {
			if (extended) {
				potionType = "long_poison";
			} else if (strong) {
				potionType = "strong_poison";
			} else {
				potionType = "poison";
			}
		} else if (type.equals(PotionType.REGEN)) {
			if (extended) {
				potionType = "long_regeneration";
			} else if (strong) {
				potionType = "strong_regeneration";
			} else {
				potionType = "regeneration";
			}
		} else if (type.equals(PotionType.SLOWNESS)) {
			if (extended) {
				potionType = "long_slowness";
			} else {
				potionType = "slowness";
			}
		} else if (type.equals(PotionType.SPEED)) {
			if (extended) {
				potionType = "long_swiftness";
			} else if (strong) {
				potionType = "strong_swiftness";
			} else {
				potionType = "swiftness";
			}
		} else if (type.equals(PotionType.STRENGTH)) {
			if (extended) {
				potionType = "long_strength";
			} else if (strong) {
				potionType = "strong_strength";
			} else {
				potionType = "strength";
			}
		} else if (type.equals(PotionType.WATER_BREATHING)) {
			if (extended) {
				potionType = "long_water_breathing";
			} else {
				potionType = "water_breathing";
			}
		} else if (type.equals(PotionType.WATER)) {
			potionType = "water";
		} else if (type.equals(PotionType.WEAKNESS)) {
			if (extended) {
				potionType = "long_weakness";
			} else {
				potionType = "weakness";
			}
		} else if (type.equals(PotionType.EMPTY)) {
			potionType = "empty";
		} else if (type.equals(PotionType.MUNDANE)) {
			potionType = "mundane";
		} else if (type.equals(PotionType.THICK)) {
			potionType = "thick";
		} else if (type.equals(PotionType.AWKWARD)) {
			potionType = "awkward";
		} else {
			// Every constant has a branch above, so this is reached only if a constant is added
			// without one.
			return null;
		}

		// Example: STRENGTH with strong set is stored as minecraft:strong_strength.
		data.setString("Potion", "minecraft:" + potionType);
		nmsStack.setTag(data);

		// The returned stack is a copy; later changes to nmsStack do not reach it.
		return CraftItemStack.asBukkitCopy(nmsStack);
	}

	/**
	 * Throws for a null or non-potion item, but returns null when the Potion tag is missing or
	 * empty, or names a potion not listed below.
	 */
	public static Potion1_9 fromItemStack(ItemStack item) {
		if (item == null) throw new IllegalArgumentException("item cannot be null");
		if (item.getType() == Material.POTION || item.getType().equals(Material.SPLASH_POTION) || item.getType().equals(Material.LINGERING_POTION)) {
			NBTTagCompound nbt = CraftItemStack.asNMSCopy(item).getTag();
			if (nbt == null || nbt.getString("Potion").isEmpty()) {
				return null;
			}
			// Only the namespace prefix is removed; the remainder must match one of the listed
			// names exactly.
			String potionType = nbt.getString("Potion").replace("minecraft:", "");

			PotionType type = null;
			// The flags come from substrings. No base name contains strong or long, so long_poison
			// gives POISON with extended set and strong clear.
			boolean strong = potionType.contains("strong");
			boolean extended = potionType.contains("long");

			if (potionType.equals("fire_resistance") || potionType.equals("long_fire_resistance")) {
				type = PotionType.FIRE_RESISTANCE;
			} else if (potionType.equals("harming") || potionType.equals("strong_harming")) {
				type = PotionType.INSTANT_DAMAGE;
			} else if (potionType.equals("healing") || potionType.equals("strong_healing")) {
				type = PotionType.INSTANT_HEAL;
			} else if (potionType.equals("invisibility") || potionType.equals("long_invisibility")) {
				type = PotionType.INVISIBILITY;
			} else if (potionType.equals("leaping") || potionType.equals("long_leaping") || potionType.equals("strong_leaping")) {
				type = PotionType.JUMP;
			} else if (potionType.equals("luck")) {
				type = PotionType.LUCK;
			} else if (potionType.equals("night_vision") || potionType.equals("long_night_vision")) {
				type = PotionType.NIGHT_VISION;
			} else if (potionType.equals("poison") || potionType.equals("long_poison") || potionType.equals("strong_poison")) {
				type = PotionType.POISON;
			} else if (potionType.equals("regeneration") || potionType.equals("long_regeneration") || potionType.equals("strong_regeneration")) {
				type = PotionType.REGEN;
			} else if (potionType.equals("slowness") || potionType.equals("long_slowness")) {
				type = PotionType.SLOWNESS;
			} else if (potionType.equals("swiftness") || potionType.equals("long_swiftness") || potionType.equals("strong_swiftness")) {
				type = PotionType.SPEED;
			} else if (potionType.equals("strength") || potionType.equals("long_strength") || potionType.equals("strong_strength")) {
				type = PotionType.STRENGTH;
			} else if (potionType.equals("water_breathing") || potionType.equals("long_water_breathing")) {
				type = PotionType.WATER_BREATHING;
			} else if (potionType.equals("water")) {
				type = PotionType.WATER;
			} else if (potionType.equals("weakness") || potionType.equals("long_weakness")) {
				type = PotionType.WEAKNESS;
			} else if (potionType.equals("empty")) {
				type = PotionType.EMPTY;
			} else if (potionType.equals("mundane")) {
				type = PotionType.MUNDANE;
			} else if (potionType.equals("thick")) {
				type = PotionType.THICK;
			} else if (potionType.equals("awkward")) {
				type = PotionType.AWKWARD;
			} else {
				return null;
			}

			// splash and linger follow the item's material, so at most one of them is set.
			return new Potion1_9(type, strong, extended, item.getType().equals(Material.LINGERING_POTION), item.getType().equals(Material.SPLASH_POTION));
		}
		else {
			throw new IllegalArgumentException("item is not a potion");
		}
	}

	public PotionType getType() {
		return type;
	}

	public void setType(PotionType type) {
		this.type = type;
	}

	public boolean isStrong() {
		return strong;
	}

	public void setStrong(boolean strong) {
		this.strong = strong;
	}

	public boolean isExtended() {
		return extended;
	}

	public void setHasExtendedDuration(boolean extended) {
		this.extended = extended;
	}

	public boolean isLinger() {
		return linger;
	}

	public void setLinger(boolean linger) {
		this.linger = linger;
	}

	public boolean isSplash() {
		return splash;
	}

	public void setSplash(boolean splash) {
		this.splash = splash;
	}

	@Override
	public boolean equals(Object obj) {
		// Any argument that is not a Potion1_9, null included, compares unequal.
		if (obj instanceof Potion1_9) {
			Potion1_9 pot = (Potion1_9) obj;
			return pot.type.equals(type) && pot.strong == strong && pot.extended == extended && pot.linger == linger && pot.splash == splash;
		}
		return false;
	}


	/**
	 * Changes this potion in place, as one brewing step would. A null item, or an ingredient with
	 * no rule for the current type, leaves it unchanged.
	 */
	public void applyIngredient(ItemStack item) {
		if (item != null) {
			// Nether wart only turns water into awkward; every other type stays as it is.
			if (item.getType().equals(Material.NETHER_WARTS)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.AWKWARD;
				}
			} else if (item.getType().equals(Material.SULPHUR)) {
				// Gunpowder marks any type as splash, water included.
				splash = true;
			} else if (item.getType().equals(Material.GLOWSTONE_DUST)) {
				// Glowstone adds strength only when the potion is not already extended; redstone
				// below adds duration to non-water types only when they are not strong.
				if (type.equals(PotionType.WATER)) {
					type = PotionType.THICK;
					if (!extended) {
						strong = true;
					}
				} else if (!extended) {
					strong = true;
				}
			} else if (item.getType().equals(Material.REDSTONE)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
					extended = true;
				} else if (!strong) {
					extended = true;
				}
			} else if (item.getType().equals(Material.DRAGONS_BREATH)) {
				// Dragon's breath acts only on a potion already marked splash, and turns it into a
				// lingering one.
				if (splash) {
					splash = false;
					linger = true;
				}
			} else if (item.getType().equals(Material.SPIDER_EYE)) {
				// The base ingredients share one rule: on water they give mundane, on awkward they
				// give their effect, and on any other type nothing happens.
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.POISON;
				}
			} else if (item.getType().equals(Material.BLAZE_POWDER)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.STRENGTH;
				}
			} else if (item.getType().equals(Material.GHAST_TEAR)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.REGEN;
				}
			} else if (item.getType().equals(Material.SPECKLED_MELON)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.INSTANT_HEAL;
				}
			} else if (item.getType().equals(Material.RABBIT_FOOT)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.JUMP;
				}
			} else if (item.getType().equals(Material.SUGAR)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.SPEED;
				}
			} else if (item.getType().equals(Material.MAGMA_CREAM)) {
				if (type.equals(PotionType.WATER)) {
					type = PotionType.MUNDANE;
				} else if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.FIRE_RESISTANCE;
				}
			} else if (item.getType().equals(Material.FERMENTED_SPIDER_EYE)) {
				// Fermented spider eye leaves splash and lingering potions untouched. Otherwise it
				// converts only the types listed and keeps the strong and extended flags. JUMP
				// converts only when neither flag is set.
				if (splash) {// nop
				} else if (linger) {// nop
				} else if (type.equals(PotionType.WATER)) {
					type = PotionType.WEAKNESS;
				} else if (type.equals(PotionType.NIGHT_VISION)) {
					type = PotionType.INVISIBILITY;
				} else if (type.equals(PotionType.INSTANT_HEAL)) {
					type = PotionType.INSTANT_DAMAGE;
				} else if (type.equals(PotionType.POISON)) {
					type = PotionType.INSTANT_DAMAGE;
				} else if (type.equals(PotionType.JUMP) && !strong && !extended && !splash) {
					type = PotionType.SLOWNESS;
				} else if (type.equals(PotionType.FIRE_RESISTANCE)) {
					type = PotionType.SLOWNESS;
				} else if (type.equals(PotionType.SPEED)) {
					type = PotionType.SLOWNESS;
				}
			} else if (item.getType().equals(Material.GOLDEN_CARROT)) {
				if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.NIGHT_VISION;
				}
			} else if (item.getType().equals(Material.RAW_FISH) && item.getDurability() == 3) {
				if (type.equals(PotionType.AWKWARD)) {
					type = PotionType.WATER_BREATHING;
				}
			}
		}
	}


}
