// Stand-in for the PlaceholderAPI plug-in (not the real PlaceholderAPI), for the stand-in server to load.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    public static final String PLUGIN_YML = "name: PlaceholderAPI\nmain: " + PlaceholderAPIPlugin.class.getName() + "\nversion: stand-in\n";

    @Override
    public void onDisable() {
        PlaceholderAPI.unregisterAll();
    }
}
