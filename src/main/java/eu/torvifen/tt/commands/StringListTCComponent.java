/*
 * Completes from a fixed set of strings, returned as a fixed-size list backed by the given array.
 */
package eu.torvifen.tt.commands;

import java.util.Arrays;
import java.util.List;

public class StringListTCComponent extends TabCompleteComponent {

    final String[] s;

    public StringListTCComponent(String... s) {
        this.s = s;
    }

    @Override
    public List<String> generate() {
        return Arrays.asList(s);
    }
}
