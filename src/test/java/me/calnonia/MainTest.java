/*
 * Drives the plug-in end to end through StandInServer. Each test gets a new server and feeds it
 * console lines that join or quit players with chosen permission nodes, or that run commands as a
 * player or as the console. It then compares everything printed, one "[receiver] text" line per
 * message with colour codes removed. The expected text fixes the order of messages and of health,
 * food and fire changes, and the rank named when a node is missing. It also fixes the usage line
 * the server prints whenever a command's executor returns false.
 */
package me.calnonia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {

    /**
     * Collects all server output; the PrintStream over it flushes on each println, so the text can
     * be read straight after each call.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // A fresh server per test means nobody is online and no name counts as having joined
        // before. The plug-in is enabled inside the constructor, so its message is already in out
        // when a test begins.
        server = new StandInServer(new PrintStream(out, true));
    }

    private String run(String... lines) throws Exception {
        // Clearing first leaves only what these lines print, in order; several lines can be passed
        // so one assertion covers a whole sequence.
        out.reset();
        for (String line : lines)
            server.line(line);
        return out.toString();
    }

    @Test
    void enablesWithItsCommandsRefusingTheConsoleAndDisables() throws Exception {
        // Nothing has been run yet, so out still holds only the enable message from the
        // constructor.
        assertEquals("[CONSOLE] Plugin Enabler> Plugin has been enabled.\n", out.toString());
        for (String command : new String[] {"/heal", "/inventory", "/kill"})
            assertEquals("[CONSOLE] Only player can execute this command.\n[CONSOLE] " + command + "\n", run(command));
        // Cleared so that only the disable message is compared.
        out.reset();
        server.stop();
        assertEquals("[CONSOLE] Plugin Disabler> Plugin has been disabled.\n", out.toString());
    }

    @Test
    void getInstanceReturnsTheEnabledPlugin() {
        assertSame(server.plugin, ((Main) server.plugin).getInstance());
    }

    @Test
    void announcesFirstJoin() throws Exception {
        // Alice is already online when the message is broadcast, so she receives it herself,
        // before the console does.
        assertEquals("""
                [Alice] Join> Alice has joined for the first time.
                [CONSOLE] Join> Alice has joined for the first time.
                """, run("join Alice"));
    }

    @Test
    void announcesQuitAndLaterJoin() throws Exception {
        run("join Alice", "join Bob");
        // Bob is removed from the online players before the broadcast, so only Alice and the
        // console see it, and the quit text is just the name.
        assertEquals("""
                [Alice] Quit> Bob
                [CONSOLE] Quit> Bob
                """, run("quit Bob"));
        // A second join of the same name is not a first join, so the shorter text goes to every
        // online player in join order, Bob included.
        assertEquals("""
                [Alice] Join> Bob
                [Bob] Join> Bob
                [CONSOLE] Join> Bob
                """, run("join Bob"));
    }

    @Test
    void healsSelf() throws Exception {
        // A command form needs its base node plus the node for that form, here hub.heal and
        // hub.heal.yourself.
        run("join Alice hub.heal hub.heal.yourself");
        assertEquals("""
                [Alice] fire ticks 0
                [Alice] food level 20
                [Alice] health 20.0
                [Alice] Heal> You healed yourself.
                """, run("Alice /heal"));
    }

    @Test
    void healsAnotherPlayer() throws Exception {
        run("join Alice hub.heal hub.heal.other", "join Bob");
        // The target gets the changes and a notice naming the healer before the sender is told.
        assertEquals("""
                [Bob] fire ticks 0
                [Bob] food level 20
                [Bob] health 20.0
                [Bob] Heal> You have been healed by Alice.
                [Alice] Heal> You healed Bob.
                """, run("Alice /heal Bob"));
    }

    @Test
    void healsEveryoneOnlineCountingTheSender() throws Exception {
        run("join Alice hub.heal hub.heal.all", "join Bob");
        // For all, the changes arrive as health, food, fire, the reverse of the single-target
        // order. The count of 2 includes Alice herself, and the space before the full stop is part
        // of the expected text.
        assertEquals("""
                [Alice] health 20.0
                [Alice] food level 20
                [Alice] fire ticks 0
                [Alice] Heal> You have been healed by Alice.
                [Bob] health 20.0
                [Bob] food level 20
                [Bob] fire ticks 0
                [Bob] Heal> You have been healed by Alice.
                [Alice] Heal> You healed 2 Online Players .
                """, run("Alice /heal all"));
    }

    @Test
    void listsHealCommands() throws Exception {
        run("join Alice hub.heal hub.heal.info");
        assertEquals("""
                [Alice] Heal> Commands List:
                [Alice] /heal Heal yourself ADMIN
                [Alice] /heal <target> Heal another player ADMIN
                [Alice] /heal all Heal all online players OWNER
                """, run("Alice /heal info"));
    }

    @Test
    void opensOwnInventory() throws Exception {
        run("join Alice hub.inventory hub.inventory.yourself");
        assertEquals("""
                [Alice] opens Alice's inventory
                [Alice] Inventory> You opened your inventory.
                """, run("Alice /inventory"));
    }

    @Test
    void opensAnotherPlayersInventory() throws Exception {
        run("join Alice hub.inventory hub.inventory.other", "join Bob");
        // Only the sender sees output: Bob's inventory is opened for Alice and Bob gets no
        // message.
        assertEquals("""
                [Alice] opens Bob's inventory
                [Alice] Inventory> You opened Bob's inventory.
                """, run("Alice /inventory Bob"));
    }

    @Test
    void listsInventoryCommands() throws Exception {
        run("join Alice hub.inventory hub.inventory.info");
        assertEquals("""
                [Alice] Inventory> Commands List:
                [Alice] /inventory Open your inventory TRAINEE
                [Alice] /inventory <target> Open another player's inventory ADMIN
                """, run("Alice /inventory info"));
    }

    @Test
    void killsSelf() throws Exception {
        run("join Alice hub.kill hub.kill.yourself");
        assertEquals("""
                [Alice] health 0.0
                [Alice] Kill> You killed yourself.
                """, run("Alice /kill"));
    }

    @Test
    void killsAnotherPlayer() throws Exception {
        run("join Alice hub.kill hub.kill.other", "join Bob");
        assertEquals("""
                [Bob] health 0.0
                [Bob] Kill> You have been killed by Alice.
                [Alice] Kill> You killed Bob.
                """, run("Alice /kill Bob"));
    }

    @Test
    void killsEveryoneOnlineCountingTheSender() throws Exception {
        run("join Alice hub.kill hub.kill.all", "join Bob");
        // As with heal all, the sender is among those killed and is counted.
        assertEquals("""
                [Alice] health 0.0
                [Alice] Kill> You have been killed by Alice.
                [Bob] health 0.0
                [Bob] Kill> You have been killed by Alice.
                [Alice] Kill> You killed 2 Online Players .
                """, run("Alice /kill all"));
    }

    @Test
    void listsKillCommands() throws Exception {
        run("join Alice hub.kill hub.kill.info");
        assertEquals("""
                [Alice] Kill> Commands List:
                [Alice] /kill Kill yourself ADMIN
                [Alice] /kill <target> Kill another player ADMIN
                [Alice] /kill all Kill all online players OWNER
                """, run("Alice /kill info"));
    }

    @Test
    void deniesMissingBaseAndSubNodesNamingTheRank() throws Exception {
        // Alice holds only the three base nodes and Bob none, so Bob fails the base check and
        // Alice fails at each form's own node.
        run("join Alice hub.heal hub.inventory hub.kill", "join Bob");
        String admin = "Permission> This requires permission rank [ADMIN].\n";
        // For Bob the missing base node names ADMIN for all three commands, and each denial is
        // followed by the usage line.
        assertEquals("[Bob] " + admin + "[Bob] /heal\n[Bob] " + admin + "[Bob] /inventory\n[Bob] " + admin + "[Bob] /kill\n",
                run("Bob /heal Alice", "Bob /inventory Alice", "Bob /kill Alice"));
        // The rank depends on the form: OWNER for all, TRAINEE for opening one's own inventory,
        // and ADMIN for the rest, info included.
        assertEquals("""
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /heal
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /heal
                [Alice] Permission> This requires permission rank [OWNER].
                [Alice] /heal
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /heal
                [Alice] Permission> This requires permission rank [TRAINEE].
                [Alice] /inventory
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /inventory
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /inventory
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /kill
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /kill
                [Alice] Permission> This requires permission rank [OWNER].
                [Alice] /kill
                [Alice] Permission> This requires permission rank [ADMIN].
                [Alice] /kill
                """, run("Alice /heal", "Alice /heal info", "Alice /heal all", "Alice /heal Bob",
                        "Alice /inventory", "Alice /inventory info", "Alice /inventory Bob",
                        "Alice /kill", "Alice /kill info", "Alice /kill all", "Alice /kill Bob"));
    }

    @Test
    void rejectsTooManyArgumentsAndNamesNotOnline() throws Exception {
        run("join Alice hub.heal hub.heal.other hub.inventory hub.inventory.other hub.kill hub.kill.other", "join Bob");
        // Two arguments give the too-many message pointing to the info form instead of a search
        // result, even though Carol is not online. A single name must match an online player
        // exactly, so "Bo" finds nothing although Bob is online.
        assertEquals("""
                [Alice] Heal> Too many arguments! /heal info
                [Alice] /heal
                [Alice] Inventory> Too many arguments! /inventory info
                [Alice] /inventory
                [Alice] Kill> Too many arguments! /kill info
                [Alice] /kill
                [Alice] Online Player Search> 0 matches for [Carol].
                [Alice] /heal
                [Alice] Online Player Search> 0 matches for [Bo].
                [Alice] /inventory
                [Alice] Online Player Search> 0 matches for [Carol].
                [Alice] /kill
                """, run("Alice /heal Bob Carol", "Alice /inventory Bob Carol", "Alice /kill Bob Carol",
                        "Alice /heal Carol", "Alice /inventory Bo", "Alice /kill Carol"));
    }
}
