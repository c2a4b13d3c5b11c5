// Stand-in for the Bukkit API's listener (not the real Bukkit API).
package org.bukkit.event;

public interface Listener {
}
