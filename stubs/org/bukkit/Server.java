// Stand-in for the Minecraft server: loads the plug-in and takes lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class installs itself in Bukkit.server and loads the
 * plug-in when built.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, CommandSender> senders = new LinkedHashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Server(PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        // The console holds every permission but is no Player
        senders.put("console", new CommandSender("console") {
            public boolean hasPermission(String permission) {
                return true;
            }
        });
        plugin = JavaPlugin.load();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("error: " + e);
            }
        }
    }

    // join NAME [PERMISSION...], NAME COMMAND [ARG...], tab NAME COMMAND [ARG...], click NAME SLOT or give NAME MATERIAL
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        int at = words[0].matches("tab|click|give") ? 1 : 0;
        CommandSender sender = senders.get(words[at]);
        Command command = plugin.getCommand(words[at + 1]);
        String[] args = Arrays.copyOfRange(words, at + 2, words.length);
        if (words[0].equals("join")) {
            Player player = new Player(words[1], Set.of(args));
            PlayerLoginEvent login = new PlayerLoginEvent(player);
            pluginManager.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                print(player.getName() + " refused: " + login.getKickMessage());
            } else {
                senders.put(player.getName(), player);
                print(player.getName() + " joined");
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
        } else if (sender == null) {
            print("unknown player: " + words[at]);
        } else if (words[0].equals("click")) {
            InventoryClickEvent event = new InventoryClickEvent((Player) sender, Integer.parseInt(words[2]));
            pluginManager.callEvent(event);
            print("cancelled: " + event.isCancelled() + ", " + event.getInventory());
        } else if (words[0].equals("give")) {
            ((Player) sender).getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
        } else if (command == null) {
            print("unknown command: " + words[at + 1]);
        } else if (at == 0) {
            // The result is ignored, so false shows no usage text, unlike Bukkit, which then sends
            // the plugin.yml usage.
            command.getExecutor().onCommand(sender, command, command.getName(), args);
        } else {
            // Without a TabExecutor this gives [], while Bukkit then completes online player
            // names.
            print("tab " + (command.getExecutor() instanceof TabExecutor
                    ? ((TabExecutor) command.getExecutor()).onTabComplete(sender, command, command.getName(), args) : "[]"));
        }
    }

    public void kick(Player player, String message) {
        senders.remove(player.getName());
        print(player.getName() + " kicked: " + message);
    }

    // A copy, as players are kicked in loops over it
    public Collection<Player> getOnlinePlayers() {
        return senders.values().stream().filter(Player.class::isInstance).map(Player.class::cast).collect(Collectors.toList());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void print(String line) {
        out.println(line);
    }
}
