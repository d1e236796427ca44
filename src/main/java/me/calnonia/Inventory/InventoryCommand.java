/*
 * Lets a player open their own inventory or an online player's inventory, with a help listing
 * under "info". After the base permission, zero arguments take the self branch, a single "info"
 * the help branch, and any other single word is looked up as a player name. Unlike heal and kill
 * there is no "all" form, so "/inventory all" searches for a player called all.
 */
package me.calnonia.Inventory;

import me.calnonia.Utils.NoPerms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InventoryCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.BLUE + "Only player can execute this command.");
            return false;
        }
        Player player = (Player) sender;

        if (!sender.hasPermission("hub.inventory")) {
            sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
            return false;
        }

        if (args.length == 0) {

            if (!sender.hasPermission("hub.inventory.yourself")) {
                sender.sendMessage(NoPerms.sendNoPerm(ChatColor.DARK_AQUA + "TRAINEE"));
                return false;
            }

            player.openInventory(player.getInventory());
            player.sendMessage(ChatColor.BLUE + "Inventory> " + ChatColor.GRAY + "You opened your inventory.");
            return true;

        } else if (args.length == 1 && args[0].equalsIgnoreCase("info")) {

            if (!sender.hasPermission("hub.inventory.info")) {
                sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
                return false;
            }

            player.sendMessage(ChatColor.BLUE + "Inventory> " + ChatColor.GRAY + "Commands List:");
            player.sendMessage(ChatColor.DARK_AQUA + "/inventory " + ChatColor.GRAY + "Open your inventory " + ChatColor.DARK_AQUA + "TRAINEE");
            player.sendMessage(ChatColor.RED + "/inventory <target> " + ChatColor.GRAY + "Open another player's inventory " + ChatColor.RED + "ADMIN");

            return true;

        }

        // Past this check args holds exactly one word, and it is not "info".
        if (args.length > 1) {

            player.sendMessage(ChatColor.BLUE + "Inventory> " + ChatColor.RED + "Too many arguments! " + ChatColor.YELLOW + "/inventory info");

            return false;

        }

        // The other-player permission is checked only after the argument count, so "Too many
        // arguments" is reported even to senders who lack it.
        if (!sender.hasPermission("hub.inventory.other")) {
            sender.sendMessage(NoPerms.sendNoPerm(ChatColor.RED + "ADMIN"));
            return false;
        }

        Player target = Bukkit.getPlayerExact(args[0]);

        if (target == null) {
            player.sendMessage(ChatColor.BLUE + "Online Player Search> " + ChatColor.YELLOW + "0 " + ChatColor.GRAY + "matches for [" + ChatColor.YELLOW + args[0] + ChatColor.GRAY + "].");
            return false;
        }

        // The sender views the target's own inventory object, so changes made in the view act on
        // the target's items.
        player.openInventory(target.getInventory());
        player.sendMessage(ChatColor.BLUE + "Inventory> " + ChatColor.GRAY + "You opened " + ChatColor.YELLOW + target.getName() + "'s " + ChatColor.GRAY + "inventory.");

        return true;
    }

}
