/*
 * Source of tab-completion candidates, produced by each subclass's generate.
 */
package eu.torvifen.tt.commands;

import java.util.List;

public abstract class TabCompleteComponent {
    public abstract List<String> generate();
}
