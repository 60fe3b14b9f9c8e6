// Stand-in for MMOCore's PlayerData: a player's class, level, experience, attributes, professions,
// points and resources, kept in the player's section of plugins/MMOCore/data.yml.
package net.Indyuce.mmocore.api.player;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.event.PlayerResourceUpdateEvent.UpdateReason;
import net.Indyuce.mmocore.api.player.attribute.PlayerAttributes;
import net.Indyuce.mmocore.api.player.profess.PlayerClass;
import net.Indyuce.mmocore.experience.EXPSource;
import net.Indyuce.mmocore.experience.Profession;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class PlayerData {
    private final ConfigurationSection data;

    private PlayerData(ConfigurationSection data) {
        this.data = data;
    }

    public static PlayerData get(Player player) {
        return new PlayerData(MMOCore.plugin.getPlayerSection(player.getName()));
    }

    public PlayerClass getProfess() {
        return MMOCore.plugin.classManager.get(data.getString("class", ""));
    }

    public int getLevel() {
        return data.getInt("level");
    }

    /**
     * Only adds to the stored experience and ignores the source, so the level never rises, unlike
     * MMOCore, where experience levels the player up.
     */
    public void giveExperience(double value, EXPSource source) {
        data.set("experience", data.getDouble("experience") + value);
    }

    public PlayerAttributes getAttributes() {
        return new PlayerAttributes(data);
    }

    public Professions getCollectionSkills() {
        return new Professions();
    }

    /**
     * Reading also writes the key, so getting an absent value stores 0 in data.yml.
     */
    private int points(String key, int add) {
        data.set(key, data.getInt(key) + add);
        return data.getInt(key);
    }

    public int getAttributePoints() {
        return points("attribute-points", 0);
    }

    public void giveAttributePoints(int value) {
        points("attribute-points", value);
    }

    public int getAttributeReallocationPoints() {
        return points("attribute-reallocation-points", 0);
    }

    public void giveAttributeReallocationPoints(int value) {
        points("attribute-reallocation-points", value);
    }

    public int getClassPoints() {
        return points("class-points", 0);
    }

    public void giveClassPoints(int value) {
        points("class-points", value);
    }

    public int getSkillPoints() {
        return points("skill-points", 0);
    }

    public void giveSkillPoints(int value) {
        points("skill-points", value);
    }

    /**
     * Adds with no bound, so 3 mana given -5 stores -2, unlike MMOCore, which keeps mana between 0
     * and the maximum; the reason is ignored.
     */
    private double resource(String key, double add) {
        data.set(key, data.getDouble(key) + add);
        return data.getDouble(key);
    }

    public double getMana() {
        return resource("mana", 0);
    }

    public void giveMana(double value, UpdateReason reason) {
        resource("mana", value);
    }

    public double getStamina() {
        return resource("stamina", 0);
    }

    public void giveStamina(double value, UpdateReason reason) {
        resource("stamina", value);
    }

    public double getStellium() {
        return resource("stellium", 0);
    }

    public void giveStellium(double value, UpdateReason reason) {
        resource("stellium", value);
    }

    /** Profession levels and experience, under professions.<id>. */
    public class Professions {
        public int getLevel(Profession profession) {
            return data.getInt("professions." + profession.getId() + ".level");
        }

        public void giveExperience(Profession profession, double value, EXPSource source) {
            resource("professions." + profession.getId() + ".experience", value);
        }
    }
}
