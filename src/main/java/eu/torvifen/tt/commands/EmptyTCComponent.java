/*
 * Offers no completions, returning a new empty list on each call.
 */
package eu.torvifen.tt.commands;

import java.util.ArrayList;
import java.util.List;

public class EmptyTCComponent extends TabCompleteComponent {

    @Override
    public List<String> generate() {
        return new ArrayList<>();
    }
}
