/*
 * Gives MMOCore experience as a reward: either main-level experience or experience in one named
 * profession. setup reads the amount and the optional profession. reward routes the experience
 * according to whether a profession was set.
 */
package eu.torvifen.tt.comp.mmocore;

import eu.torvifen.tt.api.TechReward;
import eu.torvifen.tt.data.TechEntry;
import eu.torvifen.tt.util.TTLineConfig;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmocore.experience.EXPSource;
import net.Indyuce.mmocore.experience.Profession;

import org.bukkit.entity.Player;

public class MMOExperienceReward implements TechReward {
    private int experience;
    private Profession profess;

    @Override
    public void reward(Player p) {
        PlayerData data = PlayerData.get(p);
        // A null profession means the config had no "profession" key, so the experience goes to
        // the main level. Otherwise it goes through the collection skills.
        if(profess == null)
            data.giveExperience(experience, EXPSource.OTHER);
        else
            data.getCollectionSkills().giveExperience(profess, experience, EXPSource.OTHER);
    }

    @Override
    public boolean setup(TechEntry entry, TTLineConfig c) {
        // experience defaults to 1 and profession is optional, but a named one must exist.
        experience = c.getInteger("experience", 1);

        if(c.contains("profession")) {
            // A null lookup result makes setup fail instead of leaving a missing profession
            // behind.
            profess = MMOCore.plugin.professionManager.get(readStr(c.getString("profession")));
            if(profess == null) return false;
        }

        return true;
    }
}
