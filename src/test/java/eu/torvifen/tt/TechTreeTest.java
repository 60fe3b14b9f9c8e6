/*
 * Drives the plugin end to end. Each run starts a fresh server over the test's folder, feeds it
 * console lines ending in stop, and returns everything the server printed. The folder survives
 * between runs within a test, so a test can write tree and config files, start once to create the
 * defaults, edit them, and start again to check reloading and saved player data.
 */
package eu.torvifen.tt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plugin on the stand-in server, as an admin and a player would at its console.
 */
class TechTreeTest {
    /**
     * JUnit gives each test its own new folder, which serves as the server root holding plugins/.
     */
    @TempDir
    File dir;

    private String run(String... lines) throws Exception {
        // The plain form starts the default plugin set.
        return run(StandInServer.DEFAULT_PLUGINS, lines);
    }

    private String run(List<String> plugins, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 'stop' is appended so the server shuts down, which is when player data is saved, before
        // the output is read.
        new StandInServer(dir, new PrintStream(out, true, StandardCharsets.UTF_8))
                .run(plugins, new BufferedReader(new StringReader(String.join("\n", lines) + "\nstop\n")));
        return out.toString(StandardCharsets.UTF_8);
    }

    private void write(String path, String text) throws Exception {
        File file = new File(dir, "plugins/" + path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    private String read(String path) throws Exception {
        return Files.readString(new File(dir, "plugins/" + path).toPath());
    }

    private void tree(String id, String entries) throws Exception {
        // Writes a minimal tree file whose title equals its id, so its menu header reads e.g. Menu
        // "NEW".
        write("TechTree/techtrees/" + id + ".yml", "id: " + id + "\ntitle: " + id + "\nentries:\n" + entries);
    }

    private static String entry(String id, String... requirements) {
        // Each entry gets a STONE icon and its requirements as a one-line YAML list; entry("a",
        // "level{levels=0}") gives requirements: ['level{levels=0}'].
        return "  " + id + ":\n    name: " + id + "\n    icon: STONE\n    requirements: ['" + String.join("', '", requirements) + "']\n";
    }

    @Test
    void startAndCommands() throws Exception {
        // Open and reset from the console without a player should be refused for missing args, and
        // NOPE and Alex, who never joined, are each expected twice.
        String out = run("tt", "techtree foo", "tt reload", "join Steve", "tt open EXAMPLE1", "tt open NOPE Steve",
                "tt open EXAMPLE1 Alex", "tt reset EXAMPLE1", "tt reset NOPE Steve", "tt reset all Alex");
        assertTrue(out.contains("[TechTree] Version 1.0.0"));
        assertTrue(out.contains("Invalid command"));
        assertTrue(out.contains("Reloaded successfully!"));
        assertTrue(out.contains("Not enough args! (/tt open <techtree> <player>)"));
        assertTrue(out.contains("Not enough args! (/tt reset <techtree> <player>)"));
        // Splitting on a message and subtracting one counts how often the message appears.
        assertEquals(2, out.split("Unknown tech tree: 'NOPE'").length - 1);
        assertEquals(2, out.split("Couldn't find player: 'Alex'").length - 1);
        // The first start should write the default config, the formats file, both example trees
        // and the userdata folder.
        for (String file : List.of("config.yml", "requirement-formats.yml", "techtrees/EXAMPLE1.yml", "techtrees/EXAMPLE2.yml", "userdata"))
            assertTrue(new File(dir, "plugins/TechTree/" + file).exists(), file);
    }

    @Test
    void reloadRereadsTreesAndFormats() throws Exception {
        // An empty first run creates the default files that are edited next.
        run();
        tree("NEW", entry("a", "level{levels=3}"));
        new File(dir, "plugins/TechTree/techtrees/EXAMPLE2.yml").delete();
        // These edits happen before the second start, which should no longer know EXAMPLE2 and
        // should draw requirements with the new level format.
        write("TechTree/requirement-formats.yml", read("TechTree/requirement-formats.yml").replace("'Levels: {level}'", "'Lv {level}'"));
        String out = run("join Steve", "tt reload", "tt open EXAMPLE2 Steve", "tt open NEW Steve", "look Steve");
        assertTrue(out.contains("Unknown tech tree: 'EXAMPLE2'"));
        assertTrue(out.contains("Menu \"NEW\":\n  0: STONE x1 \"a\""));
        assertTrue(out.contains("| - Lv 3"));
    }

    @Test
    void unlockPaysGivesRewardsAndPersists() throws Exception {
        // The first click fails with no logs. After 3 + 2 = 5 oak logs, the unlock takes 4 and
        // leaves 1 log beside the 8 sticks given as a reward.
        String out = run("join Steve", "tt open EXAMPLE1 Steve", "click Steve 0", "look Steve",
                "give Steve OAK_LOG 3", "give Steve OAK_LOG 2", "click Steve 0", "look Steve");
        assertTrue(out.contains("Steve: You do not meet the requirements of Woodworking!"));
        assertTrue(out.contains("  0: OAK_LOG x1 \"Woodworking\"\n      | Turn logs into tools.\n      | \n      | Requirements:\n      | - Item: Oak Log x 4"));
        assertTrue(out.contains("Steve: You unlocked Woodworking!"));
        String after = out.substring(out.lastIndexOf("Menu"));
        assertTrue(after.contains("\"Woodworking\" (glowing)\n      | Turn logs into tools.\n      | \n      | Unlocked"));
        assertTrue(after.contains("Inventory:\n  0: STICK x8\n  1: OAK_LOG x1\n"));

        // Each run restarts the server, so this unlock starts from Steve's saved data. The 2
        // levels added are expected to be used up, leaving level 0.
        out = run("join Steve", "xp add Steve 2 levels", "tt open EXAMPLE1 Steve", "click Steve 1", "look Steve");
        assertTrue(out.contains("Steve: Gave 4 COAL to Steve"));
        assertTrue(out.contains("Level 0, 0 experience points"));
        // Smithing is checked across trees, so it relies on the EXAMPLE1 unlock from an earlier
        // run having been saved.
        out = run("join Steve", "xp add Steve 30", "tt open EXAMPLE2 Steve", "click Steve 0");
        assertTrue(out.contains("You unlocked Smithing!"), "entry in another tree");
    }

    @Test
    void resetLocksOneTreeOrAll() throws Exception {
        tree("A", entry("a", "level{levels=0}"));
        tree("B", entry("b", "level{levels=0}"));
        // Unlocks a and b in the first run, so the second run starts with both saved.
        run("join Steve", "tt open A Steve", "click Steve 0", "tt open B Steve", "click Steve 0");
        String out = run("join Steve", "tt reset A Steve", "tt open A Steve", "click Steve 0", "tt reset all Steve",
                "tt open A Steve", "click Steve 0", "tt open B Steve", "click Steve 0");
        assertTrue(out.contains("Successfully reset!"));
        // a is unlocked again after each of the two resets, while b, cleared only by reset all, is
        // unlocked once.
        assertEquals(2, out.split("You unlocked a!").length - 1);
        assertEquals(1, out.split("You unlocked b!").length - 1);
    }

    @Test
    void tabCompletion() throws Exception {
        String out = run("join Steve", "tab tt ", "tab tt re", "tab tt open ", "tab tt reload ", "tab tt open EXAMPLE1 St", "tab tt reset all ");
        // Root completions are filtered by prefix ignoring case, so 're' keeps reload and reset.
        assertTrue(out.contains("Completions: reload, open, reset\nCompletions: reload, reset\n"));
        // Tree names may come in either order. 'reload' takes no argument, so its next position
        // completes to nothing, while both 'open <tree>' and 'reset all' go on to player names.
        assertTrue(out.contains("Completions: EXAMPLE1, EXAMPLE2\nCompletions: \nCompletions: Steve\nCompletions: Steve\n")
                || out.contains("Completions: EXAMPLE2, EXAMPLE1\nCompletions: \nCompletions: Steve\nCompletions: Steve\n"));
    }

    @Test
    void expRequirementCountsPoints() throws Exception {
        // Each of the two entries asks for 20 experience points.
        tree("X", entry("a", "exp{exp=20}") + entry("b", "exp{exp=20}"));
        // 30 points cover a but leave 10, too few for b, so both looks show the same 10 points.
        String out = run("join Steve", "xp add Steve 30", "tt open X Steve", "click Steve 0", "look Steve", "click Steve 1", "look Steve");
        assertTrue(out.contains("You unlocked a!"));
        assertTrue(out.contains("You do not meet the requirements of b!"));
        assertEquals(2, out.split("Level 1, 10 experience points").length - 1);
    }

    @Test
    void pagesHoldFortyFiveEntries() throws Exception {
        StringBuilder fifty = new StringBuilder();
        // Fifty entries give one full page of 45 and five on a second page, while FULL keeps e0 to
        // e44, exactly one page.
        for (int i = 0; i < 50; i++) fifty.append(entry("e" + i, "level{levels=0}"));
        tree("BIG", fifty.toString());
        tree("FULL", fifty.substring(0, fifty.indexOf("  e45:")));
        // Slot 53 is next and slot 45 is previous; each look is separated below by its 'Menu '
        // header.
        String out = run("join Steve", "tt open BIG Steve", "look Steve", "click Steve 53", "look Steve", "click Steve 45",
                "look Steve", "tt open FULL Steve", "look Steve");
        String[] looks = out.split("Menu ");
        assertTrue(looks[1].contains("53: ARROW x1 \"Next page\"") && !looks[1].contains("Previous"));
        assertTrue(looks[2].contains("  0: STONE x1 \"e45\"") && looks[2].contains("45: ARROW x1 \"Previous page\"") && !looks[2].contains("Next"));
        assertTrue(looks[3].contains("  0: STONE x1 \"e0\""));
        // With exactly 45 entries, no arrow appears.
        assertTrue(looks[4].contains("44: STONE x1 \"e44\"") && !looks[4].contains("ARROW"));
    }

    @Test
    void compatibilityTypes() throws Exception {
        // Seeds MMOCore's data so Steve meets each MMOCore check of magic. His strength is 2 base
        // plus 3 bonus, so 'strong', which needs 4 with base=true, is expected to fail.
        write("MMOCore/data.yml", "classes: {WARRIOR: Warrior}\nattributes: {strength: Strength}\nprofessions: {mining: Mining}\n"
                + "players:\n  Steve: {class: WARRIOR, level: 5, skill-points: 3, mana: 20.5, attributes: {strength: {base: 2, bonus: 3}}, professions: {mining: {level: 4}}}\n");
        tree("MMO", entry("magic", "mmoclass{class=warrior}", "mmolevel{level=5}", "mmoattribute{attribute=strength;required=5}",
                "mmoproflevel{profession=mining;level=4}", "mmopoint{point=skill;required=2;take=true}",
                "mmoresource{resource=mana;required=10.25;take=true}", "execitem{id=wand;display=Wand}", "items{type=DIAMOND;display=Diamond;amount=2}")
                + "    rewards: ['mmoexperience{experience=50}', 'mmoexperience{experience=7;profession=mining}']\n"
                + entry("plain", "level{levels=0}") + entry("strong", "mmoattribute{attribute=strength;required=4;base=true}"));
        // The first magic click fails with only one plain diamond against amount=2. After one more
        // is given, the unlock takes the wand and both plain diamonds and leaves the two gems.
        String out = run("join Steve", "give Steve DIAMOND{EI-ID:wand}", "give Steve DIAMOND{MYTHIC_TYPE:gem} 2", "give Steve DIAMOND",
                "tt open MMO Steve", "click Steve 2", "click Steve 0", "give Steve DIAMOND", "click Steve 0", "look Steve");
        assertFalse(out.contains("WARNING"), out);
        assertTrue(out.contains("You do not meet the requirements of strong!"));
        assertEquals(1, out.split("You do not meet the requirements of magic!").length - 1);
        assertTrue(out.contains("You unlocked magic!"));
        assertTrue(out.contains("Inventory:\n  1: DIAMOND x2 {MYTHIC_TYPE=gem}\nLevel"));
        String data = read("MMOCore/data.yml");
        // Taking is expected to spend 2 of 3 skill points and 10.25 of 20.5 mana, and to write
        // both experience rewards back.
        assertTrue(data.contains("skill-points: 1") && data.contains("mana: 10.25") && data.contains("experience: 50.0") && data.contains("experience: 7.0"), data);

        // Starting without MMOCore or ExecutableItems leaves their types unregistered. Six MMOCore
        // lines in magic, one in strong and execitem make 8 requirement warnings, and the two
        // mmoexperience rewards make 2.
        new File(dir, "plugins/TechTree/userdata").listFiles()[0].delete();
        out = run(List.of("io.lumine.mythic.bukkit.MythicBukkit", "eu.torvifen.tt.TTPlugin"), "join Steve", "tt open MMO Steve", "click Steve 1");
        assertEquals(8, out.split("unknown requirement type").length - 1);
        assertEquals(2, out.split("unknown reward type").length - 1);
        assertTrue(out.contains("You unlocked plain!"));
    }

    @Test
    void apiAndFormatsFile() throws Exception {
        // LatePlugin registers 'mylevel' while loading and tries to register 'late' after it
        // enables.
        List<String> plugins = new ArrayList<>(StandInServer.DEFAULT_PLUGINS);
        plugins.add("eu.torvifen.tt.LatePlugin");
        run(plugins);
        write("TechTree/requirement-formats.yml", read("TechTree/requirement-formats.yml").replace("'Levels: {level}'", "'Lv {level}'"));
        // Debug mode makes the plugin log each type it loads.
        write("TechTree/config.yml", read("TechTree/config.yml").replace("debug: false", "debug: true"));
        tree("API", entry("a", "mylevel{levels=0}"));
        String out = run(plugins);
        assertTrue(out.contains("[LatePlugin] Refused: Tried registering reward/requirement after TechTree was loaded!"));
        assertTrue(out.contains("[DEBUG] Loading 'mylevel'..."));
        assertFalse(out.contains("WARNING"), out);
        String formats = read("TechTree/requirement-formats.yml");
        // The formats file keeps the edited level format and gains the format registered for
        // 'mylevel'.
        assertTrue(formats.contains("Lv {level}") && formats.contains("My levels: {level}"));
    }
}
