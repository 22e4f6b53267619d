// Stand-in for the Bukkit 1.12 API (stubs/): a section kept in memory. Getters without a default fall
// back to the root's defaults at the same path; getters with one return it when the path is unset.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String path;
    private final String name;
    protected ConfigurationSection defaults;
    protected boolean copyDefaults;

    /** A root section. */
    protected MemorySection() {
        this.root = this;
        this.path = "";
        this.name = "";
    }

    protected MemorySection(MemorySection parent, String name) {
        this.root = parent.root;
        this.name = name;
        this.path = parent.path.isEmpty() ? name : parent.path + "." + name;
    }

    @Override
    public String getName() {
        return name;
    }

    private ConfigurationSection defaultSection() {
        if (root.defaults == null) {
            return null;
        }
        return path.isEmpty() ? root.defaults : root.defaults.getConfigurationSection(path);
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        ConfigurationSection def = defaultSection();
        if (root.copyDefaults && def != null) {
            keys.addAll(def.getKeys(deep));
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        ConfigurationSection def = defaultSection();
        return get(path, def == null ? null : def.get(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object value = map.get(path);
            return value == null ? def : value;
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            Object child = map.get(key);
            if (!(child instanceof ConfigurationSection)) {
                if (value == null) {
                    return;
                }
                child = createSection(key);
            }
            ((ConfigurationSection) child).set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map) {
            MemorySection section = (MemorySection) createSection(path);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                section.set(String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            map.put(path, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            Object child = map.get(path.substring(0, dot));
            ConfigurationSection section = child instanceof ConfigurationSection ? (ConfigurationSection) child : createSection(path.substring(0, dot));
            return section.createSection(path.substring(dot + 1));
        }
        MemorySection section = new MemorySection(this, path);
        map.put(path, section);
        return section;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value == null) {
            // When only the defaults hold a section, this returns the defaults' section itself;
            // Bukkit instead creates an empty section at the path and returns that.
            value = get(path);
        }
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, null);
        return value == null || value instanceof ConfigurationSection ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        return getInt(path, toNumber(get(path), 0).intValue());
    }

    @Override
    public int getInt(String path, int def) {
        return toNumber(get(path, null), def).intValue();
    }

    @Override
    public long getLong(String path, long def) {
        return toNumber(get(path, null), def).longValue();
    }

    @Override
    public double getDouble(String path, double def) {
        return toNumber(get(path, null), def).doubleValue();
    }

    @Override
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path, null);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    private static Number toNumber(Object value, Number def) {
        if (value instanceof Number) {
            return (Number) value;
        }
        // Numeric strings count as numbers here, so "5" gives 5; Bukkit's getInt, getLong and
        // getDouble return the default for any value that is not a Number.
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    @Override
    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        List<?> values = getList(path);
        if (values != null) {
            for (Object o : values) {
                // Any element that is neither null nor a Map is kept through toString; Bukkit
                // keeps only strings and primitive wrappers such as Integer or Boolean.
                if (o != null && !(o instanceof Map)) {
                    list.add(o.toString());
                }
            }
        }
        return list;
    }

    /** The values as plain nested maps, defaults copied in where the root says so. */
    protected Map<String, Object> toMap() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : getKeys(false)) {
            Object value = get(key);
            out.put(key, value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
        }
        return out;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "']";
    }
}
