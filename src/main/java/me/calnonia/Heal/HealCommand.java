/*
 * Handles the heal command for in-game players, restoring fire, food and health on the sender, on
 * a named online player or on every online player, or printing a help list. Access is layered: a
 * base permission gates every form, then each form checks its own sub-permission. The arguments
 * choose the form: none heals the sender, "info" or "all" in any case take their own branches, any
 * other single word is a player name, and more words are rejected. Each denial or failure returns
 * false, so Bukkit may also show the command's usage text.
 */
package me.calnonia.Heal;

import me.calnonia.Utils.NoPerms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and command blocks are turned away here because every later branch casts the
        // sender to Player and acts on it.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "Only player can execute this command.");
            return false;
        }
        Player player = (Player) sender;

        // This is checked before the arguments are read, so a sender without it is denied every
        // form, including info.
        if (!sender.hasPermission("hub.heal")) {
            sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
            return false;
        }

        if (args.length == 0) {

            if (!sender.hasPermission("hub.heal.yourself")) {
                sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
                return false;
            }

            // Food is set to 20 and health to 20, and zero fire ticks put out any burning.
            player.setFireTicks(0);
            player.setFoodLevel(20);
            player.setHealth(20);
            player.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.GRAY + "You healed yourself.");
            return true;

        } else if (args.length == 1) {

            if (args[0].equalsIgnoreCase("info")) {

                if (!sender.hasPermission("hub.heal.info")) {
                    sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
                    return false;
                }

                player.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.GRAY + "Commands List:");
                player.sendMessage(ChatColor.RED + "/heal " + ChatColor.GRAY + "Heal yourself " + ChatColor.RED + "ADMIN");
                player.sendMessage(ChatColor.RED + "/heal <target> " + ChatColor.GRAY + "Heal another player " + ChatColor.RED + "ADMIN");
                player.sendMessage(ChatColor.DARK_RED + "/heal all " + ChatColor.GRAY + "Heal all online players " + ChatColor.DARK_RED + "OWNER");

                return true;

            } else if (args[0].equalsIgnoreCase("all")) {

                if (!sender.hasPermission("hub.heal.all")) {
                    sender.sendMessage(NoPerms.sendNoPerm(ChatColor.DARK_RED + "OWNER"));
                    return false;
                }

                // The loop visits the sender too, so the sender is healed as well and gets the
                // "healed by" line naming themselves.
                for (Player p : Bukkit.getOnlinePlayers()) {

                    p.setHealth(20);
                    p.setFoodLevel(20);
                    p.setFireTicks(0);
                    p.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.GRAY + "You have been healed by " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY + ".");
                }

                // The count comes from a second call to getOnlinePlayers after the loop, e.g.
                // three players online gives "You healed 3 Online Players".
                player.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.GRAY + "You healed " + ChatColor.YELLOW + Bukkit.getOnlinePlayers().size() + " Online Players " + ChatColor.GRAY + ".");

                return true;
            }

        }

        // A single argument that is neither "info" nor "all" passes this check and goes on to the
        // permission check and lookup below.
        if (args.length > 1) {

            player.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.RED + "Too many arguments! " + ChatColor.YELLOW + "/heal info");

            return false;

        }

        if (!sender.hasPermission("hub.heal.other")) {
            sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
            return false;
        }

        // getPlayerExact looks up the single argument among online players by full name and gives
        // null when none matches, e.g. "/heal Ste" finds no player named only Ste.
        Player target = Bukkit.getPlayerExact(args[0]);

        if (target == null) {
            player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
            return false;
        }

        target.setFireTicks(0);
        target.setFoodLevel(20);
        target.setHealth(20);
        target.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.GRAY + "You have been healed by " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY + ".");
        player.sendMessage(ChatColor.BLUE + "Heal> " + ChatColor.GRAY + "You healed " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");

        return true;
    }
}
