/*
 * Holds an entity type and turns it into a monster-egg item whose NBT EntityTag names that type.
 * It also reads such an item back into a new instance. Each conversion goes through NMS copies, so
 * neither the given item nor the returned one shares state with this object.
 */
package com.lanlemex.nms.v1_11_R1;

import com.lanlemex.nms.api.SpawnEggAPI;

import net.minecraft.server.v1_11_R1.NBTTagCompound;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_11_R1.inventory.CraftItemStack;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class SpawnEgg implements SpawnEggAPI {

    /**
     * Set by the constructor without any check, so it may hold a non-living type.
     */
    private EntityType spawnedType;

    public SpawnEgg(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }

    @Override
    @SuppressWarnings("deprecation")
    public EntityType getSpawnedType() {
        return spawnedType;
    }


    @Override
    @SuppressWarnings("deprecation")
    public void setSpawnedType(EntityType spawnedType) {
        // Non-living types are silently ignored, leaving the old value.
        if (spawnedType.isAlive()) {
            this.spawnedType = spawnedType;
        }
    }

    @Override
    public String toString() {
        return "SPAWN EGG{" + getSpawnedType() + "}";
    }

    public SpawnEgg copySpawnEgg() {
        return new SpawnEgg(getSpawnedType());
    }

    @Override
    public ItemStack toItemStack() {
        return toItemStack(1);
    }

    @Override
    public ItemStack toItemStack(int amount) {

        net.minecraft.server.v1_11_R1.ItemStack nmsStack = CraftItemStack.asNMSCopy(new ItemStack(Material.MONSTER_EGG, amount));
        NBTTagCompound tag = nmsStack.getTag();
        // A freshly built stack may carry no tag, so an empty compound is created to hold
        // EntityTag.
        if (tag == null) tag = new NBTTagCompound();

        NBTTagCompound spawnedMob = new NBTTagCompound();
        // This writes the entity's plain name as the id, so a zombie egg gets id "zombie".
        spawnedMob.setString("id", spawnedType.getName());
        tag.set("EntityTag", spawnedMob);
        nmsStack.setTag(tag);

        return CraftItemStack.asBukkitCopy(nmsStack);
    }


    public SpawnEgg fromStack(ItemStack item) {
        if (item == null)
            throw new IllegalArgumentException("item cannot be null");

        if (item.getType() != Material.MONSTER_EGG)
            throw new IllegalArgumentException("item is not a monster egg");

        // An egg without any tag yields null instead of an exception.
        NBTTagCompound tag = CraftItemStack.asNMSCopy(item).getTag();
        if (tag != null) {
            // Any "minecraft:" prefix is stripped before lookup, so "minecraft:zombie" resolves to
            // "zombie"; an unknown name also yields null.
            EntityType spawnedType = EntityType.fromName(tag.getCompound("EntityTag").getString("id").replace("minecraft:", ""));
            if(spawnedType != null)
                return new SpawnEgg(spawnedType);
        }
        return null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This builds a new instance instead of calling super.clone, so it never throws.
        return copySpawnEgg();
    }

    @Override
    public SpawnEggAPI fromItemStack(org.bukkit.inventory.ItemStack item) {
        return fromStack(item);
    }

    @Override
    public SpawnEggAPI copy() {
        return copySpawnEgg();
    }

}
