// Stand-in for NMS (stubs/): the NBT compound shared by every version's NBTTagCompound: typed values by key, in order.
package org.bukkit.craftbukkit.nms;

import java.util.LinkedHashMap;
import java.util.Map;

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

    /** "" when the key is missing or holds no string, as NBT does. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** A new empty compound when the key is missing or holds no compound. */
    @SuppressWarnings("unchecked")
    public T getCompound(String key) {
        Object value = values.get(key);
        return value instanceof TagCompound ? (T) value : create();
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
