/*
 * Builds a colored chat line naming the permission rank an action requires.
 */
package me.calnonia.Utils;

import org.bukkit.ChatColor;

public class NoPerms {

    public static String sendNoPerm(String rank) {
        // The rank is inserted unchanged, so its own color codes apply until the gray closing
        // bracket.
        return ChatColor.BLUE + "Permission> " + ChatColor.GRAY + "This requires permission rank " + "[" + rank
                + ChatColor.GRAY + "].";
    }

}
