/*
 * Unchecked error naming the tree and the entry id that could not be found.
 */
package eu.torvifen.tt.exceptions;

public class EntryNotFoundException extends RuntimeException {
    public EntryNotFoundException(String tree, String entry) {
        super("No entry '" + entry + "' in tech tree '" + tree + "'");
    }
}
