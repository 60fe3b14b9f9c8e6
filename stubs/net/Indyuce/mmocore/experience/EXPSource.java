// Stand-in for MMOCore's EXPSource.
package net.Indyuce.mmocore.experience;

public enum EXPSource {
    OTHER
}
