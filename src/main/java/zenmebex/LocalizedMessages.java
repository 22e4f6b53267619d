package zenmebex;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Wraps a ResourceBundle and caches the strings it finds. Missing keys are never cached.
 */
public class LocalizedMessages {
    private final ResourceBundle bundle;
    private final Map<String, String> cache = new HashMap<>();

    public LocalizedMessages(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Attempts to retrieve the requested message string at the corresponding
     * key.
     *
     * @param key
     *            of the message to retrieve
     * @return the message, or a "Message not found" notice if the key is missing
     */
    public String translate(String key) {
        // Spaces become underscores, so "no permission" and "no_permission" look up the same key.
        key = key.replaceAll(" ", "_");
        if (cache.containsKey(key)) {
            return cache.get(key);
        } else if (!bundle.containsKey(key)) {
            return "Message not found: " + key;
        } else {
            String message = bundle.getString(key);
            cache.put(key, message);
            return message;
        }
    }
}
