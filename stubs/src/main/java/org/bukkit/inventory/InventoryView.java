// Stand-in for the Bukkit API (no registry serves it): only what the plug-in calls.
package org.bukkit.inventory;

public interface InventoryView {

    Inventory getTopInventory();
}
