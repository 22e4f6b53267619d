// Stand-in for NMS (stubs/): the NBT compound shared by every version's NBTTagCompound: typed values by key, in order.
package org.bukkit.craftbukkit.nms;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class TagCompound<T extends TagCompound<T>> {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A new empty compound of the same version. */
    protected abstract T create();

    public void set(String key, T tag) {
        values.put(key, tag);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public void setByte(String key, byte value) {
        values.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    /** "" when the key is missing or holds no string, as NBT does. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    /** A new empty compound when the key is missing or holds no compound. */
    @SuppressWarnings("unchecked")
    public T getCompound(String key) {
        Object value = values.get(key);
        return value instanceof TagCompound ? (T) value : create();
    }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    /** A deep copy: nested compounds are copied too. */
    public T copy() {
        T copy = create();
        TagCompound<T> target = copy;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object value = e.getValue();
            target.values.put(e.getKey(), value instanceof TagCompound ? ((TagCompound<?>) value).copy() : value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((TagCompound<?>) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object value = e.getValue();
            sb.append(sb.length() > 1 ? "," : "").append(e.getKey()).append(':')
                    .append(value instanceof String ? "\"" + value + "\"" : value instanceof Byte ? value + "b" : value);
        }
        return sb.append('}').toString();
    }
}
