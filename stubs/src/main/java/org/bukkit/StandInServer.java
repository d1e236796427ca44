// Stand-in for a Minecraft server (none can be had here): it loads the plug-in that plugin.yml names
// and plays console lines: "join NAME [PERMISSION...]", "quit NAME", "[NAME] /COMMAND [ARGS...]", "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in named in plugin.yml and replays console lines against it. Every message, and
 * each change to health, food level, fire ticks or opened inventory, is printed as "[name] text",
 * which a real server does not do.
 */
public class StandInServer implements PluginManager {

    final Map<String, Player> online = new LinkedHashMap<>();
    final Map<String, PluginCommand> commands = new HashMap<>();
    final ConsoleCommandSender console = new Console();
    public final JavaPlugin plugin;
    private final Set<String> joinedBefore = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;

    /** Starts a server with nobody online and enables the plug-in. */
    public StandInServer(PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
            commands.put((String) name, new PluginCommand());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                server.line(line);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        server.stop();
    }

    public void line(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            join(words[1], List.of(words).subList(2, words.length));
        } else if (words[0].equals("quit")) {
            quit(words[1]);
        } else if (!words[0].isEmpty()) {
            int at = words[0].startsWith("/") ? 0 : 1;
            CommandSender sender = at == 0 ? console : online.get(words[0]);
            String label = words[at].substring(1);
            PluginCommand command = commands.get(label);
            if (command == null)
                sender.sendMessage("Unknown command: /" + label);
            else
                command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    private void join(String name, List<String> permissions) throws Exception {
        Player player = new OnlinePlayer(name, permissions, !joinedBefore.add(name));
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        callEvent(event);
        broadcast(event.getJoinMessage());
    }

    private void quit(String name) throws Exception {
        PlayerQuitEvent event = new PlayerQuitEvent(online.remove(name), name + " left the game");
        callEvent(event);
        broadcast(event.getQuitMessage());
    }

    private void broadcast(String message) {
        if (message == null)
            return;
        for (Player player : online.values())
            player.sendMessage(message);
        console.sendMessage(message);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    private class Sender implements CommandSender {

        private final String name;
        private final List<String> permissions;

        Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String node) {
            // Only the nodes listed on the join line count, with no defaults or operator status.
            // So the console here holds none, unlike a real server, whose console passes
            // permission checks.
            return permissions.contains(node);
        }

        /** Prints the message after the receiver's name, its colour codes left out. */
        @Override
        public void sendMessage(String message) {
            // Colour codes are dropped from the printed text, whereas a real server keeps them in
            // the message it shows.
            print(message.replaceAll("\u00A7.", ""));
        }

        void print(String text) {
            out.println("[" + name + "] " + text);
        }
    }

    private class Console extends Sender implements ConsoleCommandSender {

        Console() {
            super("CONSOLE", List.of());
        }
    }

    private class OnlinePlayer extends Sender implements Player {

        private final boolean playedBefore;
        private final PlayerInventory inventory = new PlayerInventory() {
            @Override
            public String toString() {
                return getName() + "'s inventory";
            }
        };
        private double health = 20;
        private int foodLevel = 20;
        private int fireTicks;
        private InventoryView view;

        OnlinePlayer(String name, List<String> permissions, boolean playedBefore) {
            super(name, permissions);
            this.playedBefore = playedBefore;
        }

        @Override
        public boolean hasPlayedBefore() {
            return playedBefore;
        }

        @Override
        public void setHealth(double health) {
            this.health = health;
            print("health " + health);
        }

        @Override
        public void setFoodLevel(int foodLevel) {
            this.foodLevel = foodLevel;
            print("food level " + foodLevel);
        }

        @Override
        public void setFireTicks(int fireTicks) {
            this.fireTicks = fireTicks;
            print("fire ticks " + fireTicks);
        }

        @Override
        public PlayerInventory getInventory() {
            return inventory;
        }

        @Override
        public InventoryView openInventory(Inventory inventory) {
            print("opens " + inventory);
            return view = () -> inventory;
        }
    }
}
