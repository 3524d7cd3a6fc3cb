// A stand-in for the Bukkit server, not a server: it loads each plug-in jar in plugins/ by its
// plugin.yml, then reads console lines from standard input (see the README) and hands the
// plug-ins their events, commands and ticks; what players and the console receive is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager, BukkitScheduler {
    private final File folder;
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final TreeMap<Integer, Runnable> tasks = new TreeMap<>();
    private final Map<Integer, Long> due = new HashMap<>();
    private long tick;
    private int lastTask;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            return true;
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.line(line);
            } catch (Exception e) {
                server.out.println(e);
            }
        }
        server.stop();
    }

    /** Loads a plug-in from a jar (or a folder of classes) by its plugin.yml and enables it. */
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(String.valueOf(yml.get("version"))),
                new File(folder, "plugins/" + yml.get("name")));
        Map<?, ?> named = (Map<?, ?>) yml.get("commands");
        for (Object name : named == null ? new HashSet<>() : named.keySet()) {
            commands.put(name.toString(), new PluginCommand(name.toString()));
        }
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Runs one console line. */
    public void line(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join":
                Player player = players.computeIfAbsent(words[1], name -> new Player(name, out));
                player.permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
                player.online = true;
                break;
            case "quit":
                online(words[1]).online = false;
                break;
            case "respawn":
                call(new PlayerRespawnEvent(online(words[1])));
                break;
            case "hit":
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(entity(words[1]), entity(words[2]));
                call(hit);
                out.println(hit.isCancelled() ? "damage cancelled" : "damage dealt");
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick++;
                    for (Integer id : new ArrayList<>(tasks.keySet())) {
                        if (due.containsKey(id) && due.get(id) <= tick) {
                            due.remove(id);
                            tasks.remove(id).run();
                        }
                    }
                }
                break;
            case "":
                break;
            default:
                if (words.length > 1 && words[1].startsWith("/")) {
                    command(online(words[0]), Arrays.copyOfRange(words, 1, words.length));
                } else {
                    command(console, words);
                }
        }
    }

    /** Disables the plug-ins. */
    public void stop() {
        // Only onDisable is called in this stub; when Bukkit disables a plugin it also cancels its
        // scheduled tasks and unregisters its listeners.
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    private Player online(String name) {
        Player player = players.get(name);
        if (player == null || !player.online) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Entity entity(String name) {
        Player player = players.get(name);
        return player != null && player.online ? player : new Entity(name);
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // The boolean that onCommand returns is ignored in this stub, while Bukkit sends the
            // command's usage message when it is false.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void call(Object event) throws Exception {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    @Override
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        int id = ++lastTask;
        tasks.put(id, task);
        due.put(id, tick + Math.max(delay, 1));
        return id;
    }

    @Override
    public void cancelTask(int id) {
        tasks.remove(id);
        due.remove(id);
    }
}
