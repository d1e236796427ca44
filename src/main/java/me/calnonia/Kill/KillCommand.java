/*
 * Kills the sender, a named online player or every online player by setting health to zero, or
 * prints a help list. A base permission gates every form, then each form checks its own
 * sub-permission. The arguments choose the form: none means the sender, "info" and "all" are
 * matched in any case, any other single word is taken as a player name, and more words are
 * rejected. Denials and failed lookups return false.
 */
package me.calnonia.Kill;

import me.calnonia.Utils.NoPerms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Every later branch casts the sender to Player, so non-player senders stop here.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "Only player can execute this command.");
            return false;
        }

        Player player = (Player) sender;

        if (!sender.hasPermission("hub.kill")) {
            sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
            return false;
        }

        if (args.length == 0) {

            if (!sender.hasPermission("hub.kill.yourself")) {
                sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
                return false;
            }

            // Setting health to 0 kills the player outright rather than dealing damage.
            player.setHealth(0);
            player.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.GRAY + "You killed yourself.");
            return true;

        } else if (args.length == 1) {

            if (args[0].equalsIgnoreCase("info")) {

                if (!sender.hasPermission("hub.kill.info")) {
                    sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
                    return false;
                }

                player.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.GRAY + "Commands List:");
                player.sendMessage(ChatColor.RED + "/kill " + ChatColor.GRAY + "Kill yourself " + ChatColor.RED + "ADMIN");
                player.sendMessage(ChatColor.RED + "/kill <target> " + ChatColor.GRAY + "Kill another player " + ChatColor.RED + "ADMIN");
                player.sendMessage(ChatColor.DARK_RED + "/kill all " + ChatColor.GRAY + "Kill all online players " + ChatColor.DARK_RED + "OWNER");

                return true;

            } else if (args[0].equalsIgnoreCase("all")) {

                // The "all" form asks for a separate permission, and its denial names the OWNER
                // rank instead of ADMIN.
                if (!sender.hasPermission("hub.kill.all")) {
                    sender.sendMessage(NoPerms.sendNoPerm(ChatColor.DARK_RED + "OWNER"));
                    return false;
                }

                // The sender is among the online players, so this kills the sender too and tells
                // them they were killed by themselves.
                for (Player p : Bukkit.getOnlinePlayers()) {

                    p.setHealth(0);
                    p.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.GRAY + "You have been killed by " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY + ".");
                }

                // The number is read from getOnlinePlayers again after the loop, so it counts the
                // sender as well, e.g. five online gives "You killed 5 Online Players".
                player.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.GRAY + "You killed " + ChatColor.YELLOW + Bukkit.getOnlinePlayers().size() + " Online Players " + ChatColor.GRAY + ".");

                return true;
            }
        }

        // A single argument that is neither "info" nor "all" passes this check and goes on to the
        // permission check and lookup below.
        if (args.length > 1) {

            player.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.RED + "Too many arguments! " + ChatColor.YELLOW + "/kill info");

            return false;

        }

        if (!sender.hasPermission("hub.kill.other")) {
            sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
            return false;
        }

        // Null means no online player has this exact name; the search line then echoes the
        // argument, e.g. "0 matches for [Bob]".
        Player target = Bukkit.getPlayerExact(args[0]);

        if (target == null) {
            player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
            return false;
        }

        target.setHealth(0);
        target.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.GRAY + "You have been killed by " + ChatColor.YELLOW + player.getName() + ChatColor.GRAY + ".");
        player.sendMessage(ChatColor.BLUE + "Kill> " + ChatColor.GRAY + "You killed " + ChatColor.YELLOW + target.getName() + ChatColor.GRAY + ".");

        return true;
    }
}
