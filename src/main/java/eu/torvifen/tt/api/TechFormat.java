/*
 * An immutable pair of display texts for the locked and unlocked states. The one-argument
 * constructor uses the same text for both, and getFormat picks one by the flag.
 */
package eu.torvifen.tt.api;

public class TechFormat {
    private final String lockedFormat;
    private final String unlockedFormat;

    public TechFormat(String format) {
    	this(format, format);
    }

    public TechFormat(String locked, String unlocked) {
        this.lockedFormat = locked;
        this.unlockedFormat = unlocked;
    }

    public String getLockedFormat() {
        return lockedFormat;
    }

    public String getUnlockedFormat() {
        return unlockedFormat;
    }

    public String getFormat(boolean unlocked) {
        if (unlocked) return getUnlockedFormat();
        else return getLockedFormat();
    }
}
