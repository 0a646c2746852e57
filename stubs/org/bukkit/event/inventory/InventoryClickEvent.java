// Stand-in for the server's API: an inventory click.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Player player;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player player, int slot) {
        this.player = player;
        this.slot = slot;
    }

    public Inventory getInventory() {
        return player.getOpenInventory();
    }

    /**
     * Bukkit's getView gives an InventoryView; this stub returns the top inventory.
     */
    public Inventory getView() {
        return getInventory();
    }

    // Slots past the open inventory are the player's own
    public Inventory getClickedInventory() {
        return slot < getInventory().getSize() ? getInventory() : player.getInventory();
    }

    public ItemStack getCurrentItem() {
        int size = getInventory().getSize();
        return slot < size ? getInventory().getItem(slot) : player.getInventory().getItem(slot - size);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
