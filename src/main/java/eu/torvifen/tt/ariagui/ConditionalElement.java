package eu.torvifen.tt.ariagui;

/**
 * Lets an element decide whether the GUI shows it when slots are filled.
 */
public interface ConditionalElement {
    boolean shouldDisplay();
}
