/*
 * Splits one requirement or reward string into a type name and key=value pairs, which the typed
 * getters parse only when asked.
 */
package eu.torvifen.tt.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads one line "type{key=value;key=value}". The keys end at the last closing brace, so a value
 * may hold braces such as {player}.
 */
public class TTLineConfig {
    private final String type;
    private final Map<String, String> values = new LinkedHashMap<>();

    public TTLineConfig(String line) {
        int open = line.indexOf('{');
        int close = line.lastIndexOf('}');
        // Without an opening brace, the whole trimmed line is the type, e.g. 'level' with no
        // values.
        type = (open < 0 ? line : line.substring(0, open)).trim();
        // A closing brace placed before the opening one also leaves no values.
        if (open < 0 || close < open) return;
        // For 'items{type=DIAMOND;amount=2}', the body 'type=DIAMOND;amount=2' gives type to
        // DIAMOND and amount to 2. A semicolon inside a value splits that value.
        for (String pair : line.substring(open + 1, close).split(";")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty key are skipped. Keys are trimmed but values keep
            // their spaces, and a repeated key keeps its last value.
            if (eq > 0) values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
    }

    public String getType() {
        return type;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.get(key);
    }

    public int getInteger(String key, int def) {
        // A present but non-numeric value throws NumberFormatException; the default applies only
        // when the key is absent.
        return contains(key) ? Integer.parseInt(getString(key).trim()) : def;
    }

    public double getDouble(String key, double def) {
        return contains(key) ? Double.parseDouble(getString(key).trim()) : def;
    }

    public boolean getBoolean(String key, boolean def) {
        return contains(key) ? Boolean.parseBoolean(getString(key).trim()) : def;
    }
}
