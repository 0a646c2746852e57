// Stand-in for the server's API: a player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

    private final Set<String> permissions;
    private final Inventory inventory = new Inventory(this, 36, "Inventar");
    private Inventory openInventory;

    public Player(String name, Set<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().kick(this, message);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Bukkit returns an InventoryView here; this stub keeps the last inventory opened.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print(getName() + " opened " + inventory);
    }
}
