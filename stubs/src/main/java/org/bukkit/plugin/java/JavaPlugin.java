// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Only the commands that plugin.yml declares are found; any other name gives null. */
    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }
}
