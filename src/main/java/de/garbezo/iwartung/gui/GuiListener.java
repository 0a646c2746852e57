/*
 * Handles clicks in the menu built by GuiEnable. Every click in that menu is cancelled, and a
 * click on a wool button flips the maintenance flag, saves it and swaps the button in slot 4.
 * Turning maintenance on this way may kick players lacking iw.bypass, just as the command does.
 */
package de.garbezo.iwartung.gui;

import de.garbezo.iwartung.Config;
import de.garbezo.iwartung.IWartung;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        ItemStack item = event.getCurrentItem();
        Inventory inv = event.getInventory();

        // Both buttons are rebuilt on every inventory click, even outside the menu, so slot 4 can
        // be swapped to match the new state.
        ItemStack enableItem = new ItemStack(Material.GREEN_WOOL);
        ItemMeta enableItemMeta = enableItem.getItemMeta();
        enableItemMeta.setDisplayName(IWartung.getMessage("guiItemOn"));
        enableItem.setItemMeta(enableItemMeta);

        ItemStack disableItem = new ItemStack(Material.RED_WOOL);
        ItemMeta disableItemMeta = disableItem.getItemMeta();
        disableItemMeta.setDisplayName(IWartung.getMessage("guiItemOff"));
        disableItem.setItemMeta(disableItemMeta);

        // The menu is recognised by having no holder and a view title equal to guiTitle; a
        // holderless inventory with another title fails this test and is left alone.
        if (inv.getHolder() == null && event.getView().getTitle().equals(IWartung.getMessage("guiTitle"))) {
            // Cancelling stops the player from taking or moving the buttons.
            event.setCancelled(true);

            // Clicks on empty slots carry no item, and the player's own inventory holds no button
            if (item == null || !inv.equals(event.getClickedInventory())) {
                return;
            }

            // Matching is by material alone, anywhere in the menu.
            if (item.getType().equals(Material.RED_WOOL)) {
                // Red means maintenance is on, so clicking it turns maintenance off and puts the
                // green button in its place.
                Config.config.set("maintenance", false);
                inv.setItem(4, enableItem);
                try {
                    Config.config.save(Config.file);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            // item still holds the clicked red stack after the swap above, so one click never runs
            // both branches.
            if (item.getType().equals(Material.GREEN_WOOL)) {
                Config.config.set("maintenance", true);
                inv.setItem(4, disableItem);
                try {
                    Config.config.save(Config.file);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

                // The clicking player is kicked too unless they hold iw.bypass.
                if (Config.config.getBoolean("maintenanceKick")) {
                    for (Player players : Bukkit.getServer().getOnlinePlayers()) {
                        if (!players.hasPermission("iw.bypass")) {
                            players.kickPlayer(IWartung.prefix + IWartung.getMessage("onKickMessage"));
                        }
                    }
                }
            }
        }
    }
}
