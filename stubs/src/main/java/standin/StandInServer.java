package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A plain stand-in server, not a real one: it loads the plug-in that plugin.yml names, gives one
 * player its commands and runs the scheduler.
 */
public class StandInServer {

    private static final String END = new String("end of input");

    public final JavaPlugin plugin;
    public final Player player;
    /** The commands that plugin.yml declares. */
    private final Set<String> commands;

    /** Loads and enables the plug-in, with its data folder plugins/<name>/ under workFolder. */
    @SuppressWarnings("unchecked")
    public StandInServer(File workFolder, Consumer<String> out, Collection<String> permissions) throws Exception {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        commands = ((Map<String, Object>) description.get("commands")).keySet();
        player = new Player("Player", new Location(new World(out), 0, 64, 0), new HashSet<>(permissions));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(workFolder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    /** A line that the player types: "/<label> <args...>". */
    public void chat(String line) {
        String[] words = line.substring(line.startsWith("/") ? 1 : 0).split(" ");
        // Only names declared in plugin.yml match, with no aliases and no check of the command's
        // permission. A line without a slash is not chat here, unlike a real Bukkit server.
        if (line.startsWith("/") && commands.contains(words[0])) {
            // The result is dropped, unlike Bukkit, which sends the command's plugin.yml usage
            // when onCommand returns false.
            plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            player.sendMessage("Unknown command");
        }
    }

    /** Arguments: the permissions of the player. Reads the player's lines from standard input, 20 ticks a second. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out::println, Arrays.asList(args));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        for (long nextTick = System.currentTimeMillis(); ; ) {
            String line = lines.poll(nextTick - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (line == END) {
                break;
            } else if (line != null) {
                server.chat(line);
            } else {
                Bukkit.getScheduler().tick();
                nextTick += 50;
            }
        }
        server.plugin.onDisable();
    }
}
