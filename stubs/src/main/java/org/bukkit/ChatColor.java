// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA('3'), DARK_RED('4'), BLUE('9'), GRAY('7'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** The Minecraft formatting code that gives this colour. */
    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
