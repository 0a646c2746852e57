// Stand-in for the server's API: an inventory.
package org.bukkit.inventory;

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

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    // The title and each filled slot, as the stand-in server prints them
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
