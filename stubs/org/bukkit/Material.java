// Stand-in for the server's API: materials.
package org.bukkit;

public enum Material {
    GREEN_WOOL, RED_WOOL
}
