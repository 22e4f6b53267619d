// Stand-in for the Bukkit 1.12 API (stubs/): the hand or armour slot an action concerns.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
