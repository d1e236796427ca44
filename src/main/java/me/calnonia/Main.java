/*
 * Plugin entry point: on enable it stores itself in a static field, binds the heal, inventory and
 * kill command names to their executors, registers the join and quit listener, and logs colored
 * status lines to the console; on disable it only logs.
 */
package me.calnonia;

import me.calnonia.Events.JoinQuit;
import me.calnonia.Heal.HealCommand;
import me.calnonia.Inventory.InventoryCommand;
import me.calnonia.Kill.KillCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main instance;

    @Override
    public void onEnable() {
        instance = this;
        if (!registerCommands())
            Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Commands Error> " + ChatColor.GRAY + "There was error enabling commands.");
        if (!registerEvents())
            Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Events Error> " + ChatColor.GRAY + "There was error enabling events.");
        Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Plugin Enabler> " + ChatColor.GRAY + "Plugin has been enabled.");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Plugin Disabler> " + ChatColor.GRAY + "Plugin has been disabled.");
    }

    public boolean registerCommands() {
        // Each name must be declared as a command by the plugin so getCommand finds it; one new
        // executor is created per command.
        this.getCommand("heal").setExecutor(new HealCommand());
        this.getCommand("inventory").setExecutor(new InventoryCommand());
        this.getCommand("kill").setExecutor(new KillCommand());
        return true;
    }

    public boolean registerEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new JoinQuit(), this);
        return true;
    }

    /**
     * Returns the static field set in onEnable, so it holds null until the plugin has been
     * enabled.
     */
    public Main getInstance() {
        return instance;
    }
}
