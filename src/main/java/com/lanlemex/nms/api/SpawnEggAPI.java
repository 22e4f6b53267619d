/*
 * Version-neutral contract for a spawn egg bound to an entity type, convertible to and from Bukkit
 * item stacks.
 */
package com.lanlemex.nms.api;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public interface SpawnEggAPI {

    EntityType getSpawnedType();

    void setSpawnedType(EntityType entityType);

    @Override
    String toString();

    SpawnEggAPI copy();

    ItemStack toItemStack();

    ItemStack toItemStack(int amount);

    SpawnEggAPI fromItemStack(ItemStack item);
}
