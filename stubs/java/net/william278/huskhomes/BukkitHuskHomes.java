// Stand-in for the HuskHomes plugin: keeps each player's homes and gives the server its sethome, home and delhome commands.
package net.william278.huskhomes;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.william278.huskhomes.api.HuskHomesAPI;
import net.william278.huskhomes.position.Home;
import org.bukkit.configuration.file.FileConfiguration;

public class BukkitHuskHomes {
  private final Map<UUID, List<Home>> homes = new ConcurrentHashMap<>();
  private final FileConfiguration config = new FileConfiguration();

  public BukkitHuskHomes(MinecraftServer server) {
    config.set("general.max_homes", 10);
    new HuskHomesAPI(this);
    // Any number of homes can be set here, while HuskHomes itself limits how many homes a player
    // may set.
    command(server, "huskhomes:sethome", (source, list, name) -> {
      if (find(list, name) != null) { source.sendFailure(Component.literal("You already have a home named " + name)); return; }
      list.add(new Home(name));
      source.sendSuccess(() -> Component.literal("Set your home " + name), false);
    });
    // Only reports success, while HuskHomes' own home command teleports the player to the home.
    command(server, "huskhomes:home", (source, list, name) -> {
      if (find(list, name) == null) source.sendFailure(Component.literal("Could not find the home " + name));
      else source.sendSuccess(() -> Component.literal("Teleported to your home " + name), false);
    });
    command(server, "huskhomes:delhome", (source, list, name) -> {
      if (list.remove(find(list, name))) source.sendSuccess(() -> Component.literal("Deleted your home " + name), false);
      else source.sendFailure(Component.literal("Could not find the home " + name));
    });
  }
  public FileConfiguration getConfig() { return config; }
  public List<Home> getHomes(UUID player) { return homes.computeIfAbsent(player, id -> new CopyOnWriteArrayList<>()); }

  private interface HomeCommand { void run(CommandSourceStack source, List<Home> homes, String name); }
  private void command(MinecraftServer server, String name, HomeCommand command) {
    server.getCommands().getDispatcher().register(Commands.literal(name).then(Commands.argument("name", StringArgumentType.greedyString()).executes((Command<CommandSourceStack>) c -> {
      command.run(c.getSource(), getHomes(c.getSource().getPlayerOrException().getUUID()), StringArgumentType.getString(c, "name"));
      return 1;
    })));
  }
  private static Home find(List<Home> homes, String name) { return homes.stream().filter(home -> home.getName().equals(name)).findFirst().orElse(null); }
}
