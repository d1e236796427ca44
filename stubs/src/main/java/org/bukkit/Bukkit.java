// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static StandInServer server;

    private Bukkit() {
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.online.values();
    }

    /** The online player with exactly this name, else null. */
    public static Player getPlayerExact(String name) {
        return server.online.get(name);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }
}
