// Stand-in for the Minecraft server that hosts Bukkit plug-ins (not a real server): it loads a plug-in
// from its plugin.yml, enables and disables it, runs a command line for a sender through the command's
// executor, hands events to the registered listeners and runs scheduled tasks on ticks that tick() advances.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    // Each task with the tick it runs next and its period.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    /**
     * A server whose plug-ins keep their files in runFolder/plugins/name/.
     */
    public Server(File runFolder) {
        this.pluginsFolder = new File(runFolder, "plugins");
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Creates the main class that the plugin.yml names and registers its commands.
     */
    public JavaPlugin loadPlugin(InputStream pluginYml) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        for (String name : description.getCommandNames()) {
            commands.put(name.toLowerCase(), new PluginCommand(plugin));
        }
        plugins.add(plugin);
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    public void enablePlugins() {
        plugins.forEach(JavaPlugin::onEnable);
    }

    /**
     * Disables the plug-ins in the reverse order of loading and drops their tasks.
     */
    public void disablePlugins() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.get(i).onDisable();
        }
        tasks.clear();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a command line such as "currency coins create" for the sender.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * A player of that name joins: the listeners get a PlayerJoinEvent.
     */
    public PlayerSender join(String name) {
        PlayerSender player = new PlayerSender(name);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void scheduleTask(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(1, delay), Math.max(1, period)});
    }

    public void cancelTask(Runnable task) {
        tasks.remove(task);
    }

    /**
     * Advances the given number of ticks, running each task that falls due.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] times = task.getValue();
                if (tasks.get(task.getKey()) == times && times[0] <= currentTick) {
                    times[0] += times[1];
                    task.getKey().run();
                }
            }
        }
    }

    /**
     * A sender that keeps what it is sent; an op passes every permission node.
     */
    public static class Sender implements CommandSender {
        private final String name;
        private final boolean op;
        private final Set<String> permissions = new HashSet<>();
        private final List<String> messages = new ArrayList<>();

        public Sender(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean hasPermission(String node) {
            return op || permissions.contains(node);
        }

        public void addPermission(String node) {
            permissions.add(node);
        }

        /**
         * The messages sent since the last call.
         */
        public List<String> takeMessages() {
            List<String> taken = new ArrayList<>(messages);
            messages.clear();
            return taken;
        }
    }

    /**
     * A player: no op, and holding only the nodes that addPermission gives.
     */
    public static class PlayerSender extends Sender implements Player {
        public PlayerSender(String name) {
            super(name, false);
        }
    }
}
