/*
 * Builds a nine-slot menu titled with the guiTitle message and opens it for a player. Its single
 * button sits in the middle slot and switches to the opposite of the current maintenance state.
 * GuiListener recognises the menu by its title and missing holder and handles the click.
 */
package de.garbezo.iwartung.gui;

import de.garbezo.iwartung.Config;
import de.garbezo.iwartung.IWartung;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiEnable {

    public static void GUIBuild(Player p) {
        Inventory inv = Bukkit.createInventory(null, 9, IWartung.getMessage("guiTitle"));

        ItemStack enableItem = new ItemStack(Material.GREEN_WOOL);
        ItemMeta enableItemMeta = enableItem.getItemMeta();
        enableItemMeta.setDisplayName(IWartung.getMessage("guiItemOn"));
        enableItem.setItemMeta(enableItemMeta);

        ItemStack disableItem = new ItemStack(Material.RED_WOOL);
        ItemMeta disableItemMeta = disableItem.getItemMeta();
        disableItemMeta.setDisplayName(IWartung.getMessage("guiItemOff"));
        disableItem.setItemMeta(disableItemMeta);

        // Maintenance on shows the red button, which turns it off; off shows the green one, which
        // turns it on.
        if (Config.config.getBoolean("maintenance")) {
            inv.setItem(4, disableItem);
        } else {
            inv.setItem(4, enableItem);
        }

        p.openInventory(inv);
    }

}
