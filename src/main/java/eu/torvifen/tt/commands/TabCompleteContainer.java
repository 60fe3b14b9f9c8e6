package eu.torvifen.tt.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One map of components per argument position; the null key holds the component used when no
 * component is keyed by the token before the position.
 */
public class TabCompleteContainer {
    private final List<Map<String, TabCompleteComponent>> positions = new ArrayList<>();

    /**
     * Starts the next argument position.
     */
    public void add(TabCompleteComponent component) {
        positions.add(new HashMap<>());
        // The null key makes this component the default for the new position.
        add(null, component);
    }

    /**
     * Adds to the last position, used when the token before it is previousToken.
     */
    public void add(String previousToken, TabCompleteComponent component) {
        // Throws when no position has been started with add(component) yet.
        positions.get(positions.size() - 1).put(previousToken, component);
    }

    public List<String> generate(int index, String current, String previous) {
        List<String> result = new ArrayList<>();
        // Positions past the last one give no suggestions.
        if (index >= positions.size()) return result;
        Map<String, TabCompleteComponent> position = positions.get(index);
        // Case-insensitive prefix match: "re" keeps reload and reset but drops open.
        for (String candidate : position.getOrDefault(previous, position.get(null)).generate())
            if (candidate.regionMatches(true, 0, current, 0, current.length()))
                result.add(candidate);
        return result;
    }
}
