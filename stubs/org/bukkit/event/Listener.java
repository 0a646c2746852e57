// Stand-in for the server's API: an event listener.
package org.bukkit.event;

public interface Listener {
}
