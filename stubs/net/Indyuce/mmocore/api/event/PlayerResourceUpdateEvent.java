// Stand-in for MMOCore's PlayerResourceUpdateEvent: only its reasons.
package net.Indyuce.mmocore.api.event;

public class PlayerResourceUpdateEvent {
    public enum UpdateReason {
        OTHER
    }
}
