// Stand-in for the Paper server, which is not served here: it loads one plug-in through its
// plugin.yml and plays the host's part for the console lines that the README lists, no more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private Map<String, Map<String, Object>> permissions = Map.of();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    /** Loads the plug-in in args[0] (a jar or a classes folder), then runs each line of standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }

    @SuppressWarnings("unchecked")
    public void load(File plugin) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        // Only command names are kept here; Bukkit also registers each command's aliases and
        // applies its usage and permission entries.
        for (Object name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        main.init(this, new File(folder, "plugins/" + description.get("name")));
        main.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** Runs one console line; a name that no enum holds is told in one line. */
    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "as" -> command(new Sender(words[1]), Arrays.copyOfRange(words, 2, words.length));
                case "break" -> {
                    World world = new World();
                    Material type = Material.valueOf(words[1]);
                    BlockBreakEvent event = new BlockBreakEvent(new Block(type, world));
                    pluginManager.callEvent(event);
                    // A broken block drops one of itself here, whereas the real server uses the
                    // block's loot table, so stone gives cobblestone.
                    if (event.isDropItems() && type.isItem()) {
                        world.drops.add(new ItemStack(type, 1));
                    }
                    print("drops: ", world.drops);
                }
                case "kill" -> {
                    EntityType type = EntityType.valueOf(words[1]);
                    LivingEntity entity = type == EntityType.PLAYER ? new Sender("Alex") : () -> type;
                    EntityDeathEvent event = new EntityDeathEvent(entity, items(words));
                    pluginManager.callEvent(event);
                    print("drops: ", event.getDrops());
                }
                case "loot" -> {
                    LootGenerateEvent event = new LootGenerateEvent(() -> NamespacedKey.minecraft(words[1]), items(words));
                    pluginManager.callEvent(event);
                    print("loot: ", event.getLoot());
                }
                case "craft" -> {
                    ItemStack result = new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    CraftItemEvent event = new CraftItemEvent(() -> result);
                    pluginManager.callEvent(event);
                    out.println("crafted: " + event.getCurrentItem());
                }
                default -> command(new Sender(null), words);
            }
        } catch (IllegalArgumentException e) {
            out.println(e.getMessage());
        }
    }

    private void command(Sender sender, String[] words) {
        String label = words[0].replaceFirst("^/", "");
        Command command = commands.get(label);
        if (command == null) {
            out.println("Unknown command: " + label);
        } else {
            // The executor's result is dropped and no permission named on the command is tested;
            // Bukkit refuses before the executor when that permission is missing, and shows the
            // usage text when the executor returns false.
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** One of each material named after the first two words. */
    private static List<ItemStack> items(String[] words) {
        return Arrays.stream(words, 2, words.length).map(name -> new ItemStack(Material.valueOf(name), 1))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private void print(String what, List<ItemStack> items) {
        out.println(what + (items.isEmpty() ? "nothing" : items.stream().map(ItemStack::toString).collect(Collectors.joining(", "))));
    }

    /** The console when name is null, which holds every permission; else a player who is not an operator. */
    private class Sender implements Player {
        private final String name;

        Sender(String name) {
            this.name = name;
        }

        @Override
        public EntityType getType() {
            return EntityType.PLAYER;
        }

        @Override
        public boolean hasPermission(String permission) {
            Object byDefault = permissions.getOrDefault(permission, Map.of()).get("default");
            // Only a YAML true or the exact text "not op" grants a player the permission here;
            // Bukkit also reads other spellings, such as "notop" or the string "true".
            return name == null || Boolean.TRUE.equals(byDefault) || "not op".equals(byDefault);
        }

        @Override
        public void sendMessage(Component message) {
            out.println((name == null ? "" : "[to " + name + "] ") + PlainTextComponentSerializer.plainText().serialize(message));
        }
    }
}
