// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {

    boolean hasPlayedBefore();

    void setHealth(double health);

    void setFoodLevel(int value);

    void setFireTicks(int ticks);

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);
}
