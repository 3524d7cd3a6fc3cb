/*
 * Loads the plugin from the compiled classes into a fresh Server, which is built on a new
 * temporary folder before every test. Each test feeds it console lines and compares the exact text
 * that players and the console printed. Between them the tests cover config creation, the respawn
 * timer, damage cancelling, the /srp subcommands and their permissions, reload and shutdown.
 */
package me.cyrelia.srprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in as the stand-in server loads it from its plugin.yml, one console line a step. */
class SRProtectTest {
    /**
     * Expected texts as printed: the config holds & colour codes (see the edit calls) and the
     * output holds § codes.
     */
    static final String TITLE = "§8[§bSRProtect§8] ";
    static final String NO_PERM = "§cYou do not have permission to do that.";
    static final String START = TITLE + "§aYou are protected from damage for a few seconds.";
    static final String STOP = TITLE + "§cYour respawn protection has ended.";

    @TempDir
    File dir;
    Path config;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The data folder is plugins/ plus the plugin.yml name, under the temporary folder, and
        // saveDefaultConfig writes config.yml there when the plugin is enabled.
        config = dir.toPath().resolve("plugins/srprotect/config.yml");
        server = new Server(dir, new PrintStream(out, true, "UTF-8"));
        // Loading a classes folder rather than a jar means plugin.yml and config.yml must already
        // be built into target/classes.
        server.load(new File("target/classes"));
    }

    /** Runs the lines and returns what they printed, one line each. */
    String run(String... lines) throws Exception {
        // Clearing first makes each call return only what its own lines printed.
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static String lines(String... lines) {
        // The trailing separator matches println, which ends every line, the last one included.
        return String.join(System.lineSeparator(), lines) + System.lineSeparator();
    }

    /**
     * A plain text replace; if from is not found the file is left as it was, so a wrong pattern
     * shows up only as a failed expectation.
     */
    void edit(String from, String to) throws Exception {
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(from, to)
                .getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(config), StandardCharsets.UTF_8));
        // Replaces the title prefix only, so the rest of the start message stays as the default.
        edit("&8[&bSRProtect&8] ", "&eEdited ");
        // A second server on the same folder keeps the edited config.yml, so the new title shows
        // up on respawn.
        start();
        assertEquals(lines("[Steve] §eEdited §aYou are protected from damage for a few seconds."),
                run("join Steve", "respawn Steve"));
    }

    @Test
    void respawnProtectsForProtectTimeAndARespawnRestartsTheTimer() throws Exception {
        // With the default protect-time 4 the end task is due 20 × 4 = 80 ticks after the respawn,
        // so after 79 ticks nothing has ended.
        assertEquals(lines("[Steve] " + START), run("join Steve", "respawn Steve", "tick 79"));
        // The 80th tick runs the task, which prints the stop message, and the zombie's hit is then
        // dealt.
        assertEquals(lines("[Steve] " + STOP, "damage dealt"), run("tick 1", "hit Zombie Steve"));
        // Respawning 40 ticks in cancels the first task and schedules a new one 80 ticks later, so
        // 79 more ticks still leave Steve protected. The old task would have fired 40 ticks into
        // that wait.
        assertEquals(lines("[Steve] " + START, "[Steve] " + START, "damage cancelled"),
                run("respawn Steve", "tick 40", "respawn Steve", "tick 79", "hit Zombie Steve"));
        // The one tick that completes the new 80 ends the protection.
        assertEquals(lines("[Steve] " + STOP), run("tick 1"));
    }

    @Test
    void aPlayerWhoLeftGetsNoStopMessageButLosesProtection() throws Exception {
        // Steve is offline when his task comes due.
        run("join Steve", "respawn Steve", "quit Steve");
        // The task removes the entry without a message, and rejoining reuses the same Player and
        // UUID, so the hit is dealt.
        assertEquals(lines("damage dealt"), run("tick 80", "join Steve", "hit Zombie Steve"));
    }

    @Test
    void damageToAndByAProtectedPlayerIsCancelled() throws Exception {
        run("join Steve", "join Alex", "join Bob", "respawn Steve");
        // hit takes the attacker, then the target. A protected target warns a player attacker, a
        // protected attacker is told it can't fight, a mob's hit only cancels, and Bob, who is
        // unprotected, takes damage.
        assertEquals(lines("[Alex] " + TITLE + "§cThis player has just respawned and is protected.", "damage cancelled",
                "[Steve] " + TITLE + "§cYou can not fight while you are protected.", "damage cancelled",
                "damage cancelled", "damage dealt"),
                run("hit Alex Steve", "hit Steve Alex", "hit Zombie Steve", "hit Alex Bob"));
    }

    @Test
    void srpShowsTheInfoToPlayersAndRefusesTheConsole() throws Exception {
        // The version comes from plugin.yml. The last line has no slash word, so it runs as the
        // console and is refused before its reload subcommand is looked at.
        assertEquals(lines("[Steve] §b§l§o=============[INFO]=============", "[Steve] §b§l§oAuthor: §a[plugindev]",
                "[Steve] §b§l§oVersion: §a1.0", "[Steve] §c§l§oUse: §c/srp help",
                "[console] §cThis command is only executable on player"),
                run("join Steve", "Steve /srp", "srp reload"));
    }

    @Test
    void subcommandsNeedTheirPermission() throws Exception {
        // The words after a name on join are that player's only permission nodes, so Alex has
        // none.
        run("join Steve srprotect.command.help srprotect.command.reload", "join Alex");
        assertEquals(lines("[Steve] §c§l§oCommands List: ", "[Steve] §6/srp help: §fShow commands list!",
                "[Steve] §6/srp reload: §fReload config file!", "[Steve] " + TITLE + "§aConfig file is reloaded!",
                "[Steve] " + TITLE + "§cUse: /srp help"),
                run("Steve /srp help", "Steve /srp reload", "Steve /srp other"));
        // Without nodes, help, reload and an unknown subcommand all give the no-permission
        // message.
        assertEquals(lines("[Alex] " + NO_PERM, "[Alex] " + NO_PERM, "[Alex] " + NO_PERM),
                run("Alex /srp help", "Alex /srp reload", "Alex /srp other"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        edit("&8[&bSRProtect&8] ", "&eEdited ");
        edit("protect-time: 4", "protect-time: 1");
        // The confirmation still shows the old title because it is sent before the reload.
        // Protect-time 1 ends the protection after 20 ticks.
        assertEquals(lines("[Steve] " + TITLE + "§aConfig file is reloaded!",
                "[Steve] §eEdited §aYou are protected from damage for a few seconds.",
                "[Steve] §eEdited §cYour respawn protection has ended."),
                run("join Steve srprotect.command.reload", "Steve /srp reload", "respawn Steve", "tick 20"));
    }

    @Test
    void stopWritesBackTheConfigAsOnDisk() throws Exception {
        edit("protect-time: 4", "protect-time: 9");
        server.stop();
        String written = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // The written file must hold the edited value and no # comment, so it is the parsed values
        // dumped back rather than a copy of the file.
        assertTrue(written.contains("protect-time: 9") && !written.contains("#"), written);
    }
}
