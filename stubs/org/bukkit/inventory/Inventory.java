// Stand-in for the server's API: an inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final Object holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public Object getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /**
     * No stacking or leftover map as in Bukkit; a full inventory throws on index -1 here.
     */
    public void addItem(ItemStack item) {
        items[Arrays.asList(items).indexOf(null)] = item;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\":");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append(" ").append(i).append("=").append(items[i]);
            }
        }
        return text.toString();
    }
}
