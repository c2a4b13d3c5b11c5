// Stand-in for the Bukkit API's plug-in (not the real Bukkit API).
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    Server getServer();
}
