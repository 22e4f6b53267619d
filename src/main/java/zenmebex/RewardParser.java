package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a reward line such as "item:(...), cmd:(...), chance:(5)" into values grouped by key.
 */
public class RewardParser {
    String rawLine;

    public RewardParser(String rawLine) {
        this.rawLine = rawLine.trim();
    }

    /**
     * Returns the reward values grouped by their key.
     *
     * @return Map of keys to their values
     */
    public Map<RewardKey, List<String>> parseProperties() {
        String[] contents = splitLines();
        Map<RewardKey, List<String>> properties = new HashMap<RewardKey, List<String>>();
        for (String entry : contents) {
            if (entry != null) {

                // Retrieves the character position
                int keyStart = 0;
                // The key is the text before the first ':' and the value is the text between the
                // first '(' and the last ')'. For example, "cmd:(say a:(b))" gives key "cmd" and
                // value "say a:(b)".
                int keyEnd = entry.indexOf(":");
                int valueStart = entry.indexOf("(") + 1;
                int valueEnd = entry.lastIndexOf(")");

                // Initiate the key and value
                String rawKey = null;
                RewardKey key = null;
                List<String> subValue;
                String value = null;

                // Retrieves the key and value without the brackets
                try {
                    // A missing ':' or ')' makes indexOf return -1, so substring throws. The entry
                    // is then logged and still stored, with a null value and possibly a null key.
                    rawKey = entry.substring(keyStart, keyEnd).toLowerCase();
                    key = RewardKey.fromLabel(rawKey);
                    value = entry.substring(valueStart, valueEnd);
                } catch (Exception e) {
                    // In case the entry is malformed.
                    Messages.info("%prefix%%red%Error in Line: " + entry);
                }

                // Tracks repeated keys
                if ((subValue = properties.get(key)) == null) {
                    // Repeated keys collect their values in line order.
                    subValue = new ArrayList<>();
                    subValue.add(value);
                    properties.put(key, subValue);
                } else {
                    subValue.add(value);
                    properties.put(key, subValue);
                }
            }
        }
        return properties;
    }

    /**
     * Adds reward line arguments together in the case the user had commas in their arguments.
     *
     * @return String[]
     */
    public String[] splitLines() {
        // Every comma splits the line, then pieces with no "label:(" are joined back onto the
        // previous piece with the comma restored. For example, "cmd:(say a, b), chance:(5)"
        // becomes "cmd:(say a, b)" and "chance:(5)".
        String[] pieces = rawLine.split(",");
        List<Integer> continuations = new ArrayList<>();

        // Determines which lines have a delimiter.
        for (int i = 0; i < pieces.length; i++) {
            if (!RewardKey.contains(pieces[i]))
                continuations.add(i);
        }

        // Joins the elements together.
        String[] lines = new String[pieces.length - continuations.size()];
        // The result array holds only the pieces that start a new entry.
        int track = 0;
        for (int i = 0; i < pieces.length; i++) {
            boolean ignore = false;
            for (int j = 0; j < continuations.size(); j++) {
                if (continuations.get(j) == i) {
                    ignore = true;
                    try {
                        // A first piece with no key has no previous piece to join, so it is logged
                        // and dropped.
                        lines[track - 1] = lines[track - 1] + "," + pieces[i];
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        Messages.info("%prefix%%red%Error in Line:  " + pieces[i]);
                    }
                    break;
                }
            }

            if (!ignore) {
                lines[track] = pieces[i];
                track++;
            }
        }
        return MessageUtils.trimAll(lines);
    }
}
