// The stand-in server's console (not a real server): it loads the stand-in PlaceholderAPI and the plug-in
// from its plugin.yml into the folder run/, ticks 20 times a second on the main thread and runs there each
// line read from standard input, printing what the sender is sent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

public final class ServerConsole {
    private static final long TICK_NANOS = 50_000_000L;

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run"));
        server.loadPlugin(new ByteArrayInputStream(PlaceholderAPIPlugin.PLUGIN_YML.getBytes(StandardCharsets.UTF_8)));
        server.loadPlugin(ServerConsole.class.getResourceAsStream("/plugin.yml"));
        server.enablePlugins();
        System.out.println("Server started. Lines: <command>, join <name>, as <name> <command>, papi parse <name> <text>, stop");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("Cannot read the console: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        Server.Sender console = new Server.Sender("CONSOLE", true);
        Map<String, Server.PlayerSender> players = new HashMap<>();
        long nextTick = System.nanoTime() + TICK_NANOS;
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line == null) {
                server.tick(1);
                nextTick += TICK_NANOS;
                continue;
            }
            String[] words = line.trim().split("\\s+", 3);
            try {
                if (words[0].isEmpty()) {
                    continue;
                } else if (words[0].equals("stop")) {
                    break;
                } else if (words[0].equals("join") && words.length == 2) {
                    players.put(words[1], server.join(words[1]));
                    System.out.println(words[1] + " joined the game");
                } else if (words[0].equals("as") && words.length == 3) {
                    // A name that has not joined gets a new player here without any
                    // PlayerJoinEvent, so the listeners never see it. On a real server, a player
                    // can only run commands after joining, and every join fires that event.
                    Server.PlayerSender player = players.computeIfAbsent(words[1], Server.PlayerSender::new);
                    server.dispatchCommand(player, words[2]);
                    player.takeMessages().forEach(message -> System.out.println("[to " + player.getName() + "] " + message));
                } else if (words[0].equals("papi") && words.length == 3 && words[1].equals("parse")) {
                    String[] rest = words[2].split("\\s+", 2);
                    Server.PlayerSender player = players.computeIfAbsent(rest[0], Server.PlayerSender::new);
                    System.out.println(PlaceholderAPI.setPlaceholders(player, rest.length == 2 ? rest[1] : ""));
                } else {
                    server.dispatchCommand(console, line);
                    console.takeMessages().forEach(System.out::println);
                }
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred while running: " + line);
                e.printStackTrace(System.out);
            }
        }
        server.disablePlugins();
        System.out.println("Server stopped.");
    }
}
