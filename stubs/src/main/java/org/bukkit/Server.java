// Stand-in for a Minecraft server, taking the console lines of JOBS.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    record Task(Runnable task, long start, long period) {}

    final Map<String, Player> players = new LinkedHashMap<>();
    final List<ShapelessRecipe> recipes = new ArrayList<>();
    final CommandSender console = message -> print("[console] " + message);
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final File folder;
    private long tick;

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) for (File jar : jars) server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
        server.console(new BufferedReader(new InputStreamReader(System.in)));
    }

    public Server(File folder) {
        this.folder = folder;
        // Each new Server overwrites the static one, so tests can start several in turn;
        // Bukkit.setServer refuses to replace a server already set.
        Bukkit.server = this;
        LogManager.getLogManager().reset();
        Logger.getLogger("").addHandler(new StreamHandler() {
            public void publish(LogRecord record) { System.err.println(strip("[" + record.getLoggerName() + "] " + record.getMessage())); }
        });
    }

    /**
     * Returns the server itself, which holds registerEvents, rather than a separate PluginManager.
     */
    public Server getPluginManager() { return this; }
    public void schedule(Runnable task, long delay, long period) { tasks.add(new Task(task, tick + delay, period)); }

    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, description, loader, new File(folder, "plugins"));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is unused and each method is a map key, so registering one listener
        // twice still runs each handler once, unlike Bukkit.
        for (Method method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
    }

    public void console(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) run(line.split(" "), line);
        for (JavaPlugin plugin : plugins) plugin.onDisable();
    }

    private void run(String[] words, String line) {
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(this, words[1]));
            case "op" -> player.setOp(true);
            case "gamemode" -> players.get(words[2]).setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            case "as" -> {
                String text = line.substring(words[0].length() + words[1].length() + 2);
                if (text.startsWith("/")) command(player, text.substring(1).split(" "));
                else if (!fire(new AsyncPlayerChatEvent(player, text))) players.values().forEach(p -> p.sendMessage("<" + words[1] + "> " + text));
            }
            case "click" -> {
                Inventory open = player.getOpenInventory();
                int slot = Integer.parseInt(words[2]);
                // An uncancelled click moves the item into the player's inventory, where Minecraft
                // would put it on the cursor.
                if (!fire(new InventoryClickEvent(player, open, slot)) && open.getItem(slot) != null) {
                    player.getInventory().addItem(open.getItem(slot));
                    open.setItem(slot, null);
                }
            }
            case "use" -> fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(Integer.parseInt(words[2]))));
            case "craft" -> {
                List<Material> given = Arrays.stream(words, 2, words.length).map(Material::valueOf).sorted().toList();
                recipes.stream().filter(recipe -> recipe.getIngredientList().stream().sorted().toList().equals(given)).findFirst()
                        .ifPresentOrElse(recipe -> player.getInventory().addItem(recipe.getResult()), () -> print("no recipe"));
            }
            case "inv" -> {
                print("[" + words[1] + "] inventory");
                printSlots(player.getInventory());
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 1; i--) tick();
            }
            default -> command(console, words);
        }
        tick();
    }

    private void command(CommandSender sender, String[] words) {
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    private boolean fire(Event event) {
        handlers.forEach((method, listener) -> {
            try {
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return event.isCancelled();
    }

    private void tick() {
        tick++;
        for (Task task : List.copyOf(tasks)) {
            if (tick < task.start() || (tick - task.start()) % Math.max(task.period(), 1) != 0) continue;
            if (task.period() == 0) tasks.remove(task);
            task.task().run();
        }
    }

    public void print(String text) { System.out.println(strip(text)); }
    private static String strip(String text) { return text.replaceAll("§.", ""); }

    public void printSlots(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null || strip(item.getItemMeta().getDisplayName()).isBlank()) continue;
            List<String> parts = new ArrayList<>(List.of(item.getItemMeta().getDisplayName()));
            parts.addAll(item.getItemMeta().getLore());
            print("  " + slot + " " + item.getType() + " " + String.join(" | ", parts));
        }
    }
}
