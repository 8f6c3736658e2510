// Stand-in host: a console server that loads one plug-in and plays the server's part, driven line by line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    private final Server server = new Server();
    private JavaPlugin plugin;

    /** With placeholderApi, the PlaceholderAPI stand-in counts as an enabled plug-in. */
    public ConsoleServer(boolean placeholderApi) {
        Bukkit.setServer(server);
        if (placeholderApi) {
            server.getPluginManager().enabled.add("PlaceholderAPI");
        }
    }

    /** Reads plugin.yml through the loader, creates its main class and enables it with the data folder folder/plugins/NAME. */
    public void load(ClassLoader loader, File folder) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((Map<?, ?>) description.get("commands"), new File(folder, "plugins/" + name));
        ((Map<?, ?>) description.get("permissions")).forEach((node, permission) -> {
            if (Boolean.TRUE.equals(((Map<?, ?>) permission).get("default"))) {
                server.getPluginManager().defaultPermissions.add((String) node);
            }
        });
        server.getPluginManager().enabled.add(name);
        plugin.onEnable();
    }

    /** One console line: join, quit, world, op, stat, as, tick, board, or else a console command. */
    public void run(String line) throws Exception {
        String[] words = line.trim().split(" ");
        switch (words[0]) {
        case "join":
            server.players.add(new Player(words[1], new World(words.length > 2 ? words[2] : "world")));
            // The join event carries no player here, whereas Bukkit's PlayerJoinEvent names the
            // joining player.
            server.getPluginManager().callEvent(new PlayerJoinEvent());
            break;
        case "quit":
            server.getPluginManager().callEvent(new PlayerQuitEvent(player(words[1])));
            server.players.remove(player(words[1]));
            break;
        case "world":
            player(words[1]).world = new World(words[2]);
            break;
        case "op":
            player(words[1]).op = true;
            break;
        case "stat":
            player(words[1]).statistics.put(Statistic.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3]));
            break;
        case "as":
            dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            break;
        case "tick":
            server.getScheduler().tick(Integer.parseInt(words[1]));
            break;
        case "board":
            player(words[1]).getScoreboard().sidebar().forEach(System.out::println);
            break;
        default:
            dispatch(server.getConsoleSender(), words);
        }
    }

    private Player player(String name) {
        return server.players.stream().filter(p -> p.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name + " online"));
    }

    /** Finds the typed command by its plugin.yml name, ignoring case, and runs it with the label as typed. */
    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** java -jar standin-server.jar [--placeholderapi] PLUGIN.jar, then console lines on standard input until stop. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        boolean placeholderApi = args[0].equals("--placeholderapi");
        URL jar = new File(args[args.length - 1]).toURI().toURL();
        ConsoleServer console = new ConsoleServer(placeholderApi);
        console.load(new URLClassLoader(new URL[] {jar}, ConsoleServer.class.getClassLoader()), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    console.run(line);
                } catch (Exception e) {
                    System.out.println("Error: " + e);
                }
            }
        }
        console.plugin.onDisable();
    }
}
