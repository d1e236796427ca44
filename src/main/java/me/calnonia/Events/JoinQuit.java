/*
 * Replaces the server's default join and quit chat lines with colored "Join>" and "Quit>" lines
 * naming the player; Bukkit calls both handlers once this listener is registered.
 */
package me.calnonia.Events;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuit implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // hasPlayedBefore is false only on a player's first visit, so only that join gets the
        // first-time suffix.
        if (!player.hasPlayedBefore()) {

            e.setJoinMessage(ChatColor.BLUE + "Join> " + ChatColor.YELLOW + e.getPlayer().getName() + ChatColor.GRAY + " has joined for the first time.");

        } else {

            e.setJoinMessage(ChatColor.BLUE + "Join> " + ChatColor.YELLOW + e.getPlayer().getName());

        }

    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {

        e.setQuitMessage(ChatColor.BLUE + "Quit> " + ChatColor.YELLOW + e.getPlayer().getName());

    }
}
