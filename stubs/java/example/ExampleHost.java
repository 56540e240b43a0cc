// Example host: does the part of Minecraft with NeoForge, client and server in one, for the mod, driven by lines on standard input.
package example;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import local.chumbucket.menu.ClientMenus;
import local.chumbucket.menu.MenuNetwork;
import local.chumbucket.menu.ServerMenus;
import local.chumbucket.menu.SorekillMenusMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.william278.huskhomes.BukkitHuskHomes;
import org.bukkit.Bukkit;

public final class ExampleHost {
  public final MinecraftServer server = new MinecraftServer();
  public final Minecraft minecraft = new Minecraft();
  public ServerPlayer player;
  private CommandDispatcher<CommandSourceStack> clientCommands;

  /** Starts the mod in the game directory and logs the player Dev in. */
  public ExampleHost(Path gameDir) throws IOException {
    FMLPaths.loadAbsolutePaths(gameDir);
    IEventBus modBus = BusBuilder.builder().build();
    ModContainer container = new ModContainer(SorekillMenusMod.MOD_ID);
    new SorekillMenusMod(modBus, container);
    NeoForge.EVENT_BUS.register(ServerMenus.class);
    NeoForge.EVENT_BUS.register(ClientMenus.class);
    // Every config, client or server, is loaded here at start-up, whereas NeoForge loads server
    // configs only when a server starts.
    for (ModConfig config : container.configs) { config.load(); modBus.post(new ModConfigEvent(config)); }
    modBus.post(new RegisterPayloadHandlersEvent());
    System.out.println("payloads: " + PayloadRegistrar.REGISTERED.keySet().stream().map(type -> type.id().toString()).sorted().toList());
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    Bukkit.PLAYERS.clear();
    Bukkit.getPluginManager().plugins.put("HuskHomes", new BukkitHuskHomes(server));
    Path icon = gameDir.resolve("server-icon.png");
    minecraft.currentServer = new ServerData("localhost", Files.exists(icon) ? Files.readAllBytes(icon) : null);
    login();
  }

  public void input(String line) throws Exception {
    String[] words = line.trim().split(" ", 2);
    String rest = words.length > 1 ? words[1] : "";
    Screen before = minecraft.screen;
    switch (words[0]) {
      case "server" -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), rest);
      case "click" -> click(rest.trim());
      case "type" -> { String[] parts = rest.split(" ", 2); widgets(EditBox.class).get(Integer.parseInt(parts[0]) - 1).setValue(parts.length > 1 ? parts[1] : ""); }
      case "pause" -> minecraft.setScreen(new PauseScreen(true));
      case "esc" -> minecraft.setScreen(null);
      case "join" -> join(rest.trim(), false);
      case "proxy" -> PacketDistributor.sendToServer(new MenuNetwork.LegacyNetwork(playersMessage(rest.isBlank() ? List.of() : List.of(rest.trim().split(" +")))));
      case "stat" -> { String[] parts = rest.trim().split(" "); player.getStats().setValue(ResourceLocation.fromNamespaceAndPath("minecraft", parts[0]), Integer.parseInt(parts[1])); }
      case "perm" -> Bukkit.getPlayer(player.getUUID()).permissions.add(rest.trim());
      case "op" -> player.permissionLevel = Integer.parseInt(rest.trim());
      case "logout" -> logout();
      case "login" -> login();
      default -> {
        if (!line.startsWith("/")) { System.out.println("unknown input: " + line); return; }
        // Client commands first; what the client does not know goes to the server.
        try { clientCommands.execute(clientCommands.parse(line.substring(1), player.createCommandSourceStack())); }
        catch (CommandSyntaxException notClientCommand) { server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.substring(1)); }
      }
    }
    // Minecraft redraws its screen every frame; this host has no frame loop and redraws here only
    // when a click or type left the same screen open.
    if ((words[0].equals("click") || words[0].equals("type")) && before != null && minecraft.screen == before) minecraft.render();
  }

  private void click(String target) {
    List<Button> buttons = widgets(Button.class);
    Button button = target.matches("\\d+") ? buttons.get(Integer.parseInt(target) - 1)
      : buttons.stream().filter(b -> b.getMessage().getString().trim().equalsIgnoreCase(target)).findFirst().orElse(null);
    if (button == null) System.out.println("no button: " + target); else button.onPress();
  }
  private <T> List<T> widgets(Class<T> type) { return minecraft.screen == null ? List.of() : minecraft.screen.children().stream().filter(type::isInstance).map(type::cast).toList(); }

  private ServerPlayer join(String name, boolean client) {
    ServerPlayer joined = new ServerPlayer(server, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
    if (client) minecraft.connection = new ClientPacketListener(joined);
    server.getPlayerList().getPlayers().add(joined);
    Bukkit.PLAYERS.put(joined.getUUID(), new org.bukkit.entity.Player(joined.getUUID()));
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
    return joined;
  }
  private void login() {
    if (minecraft.connection != null) return;
    player = join("Dev", true);
    clientCommands = new CommandDispatcher<>();
    NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
  }
  /**
   * No PlayerLoggedOutEvent is posted for the leaving player, unlike NeoForge, which posts one
   * when a player leaves the server.
   */
  private void logout() {
    if (minecraft.connection == null) return;
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    minecraft.connection = null;
    minecraft.setScreen(null);
    player.connection = null;
    server.getPlayerList().getPlayers().remove(player);
    Bukkit.PLAYERS.remove(player.getUUID());
  }
  /** The message a network proxy sends: "players", the count, then each name. */
  private static byte[] playersMessage(List<String> names) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeUTF("players");
    out.writeInt(names.size());
    for (String name : names) out.writeUTF(name);
    return bytes.toByteArray();
  }

  /** Reads input lines from standard input; when it ends, waits until no task has come for two seconds. */
  public static void main(String[] args) throws Exception {
    ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "run"));
    AtomicBoolean ended = new AtomicBoolean();
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
        for (String line; (line = in.readLine()) != null; ) {
          String input = line;
          if (!input.isBlank()) host.server.execute(() -> {
            System.out.println("> " + input);
            try { host.input(input); } catch (Exception exception) { System.out.println("error: " + exception); }
          });
        }
      } catch (IOException ignored) {}
      ended.set(true);
    });
    reader.setDaemon(true);
    reader.start();
    while (true) { boolean done = ended.get(); if (!host.server.runTask(done ? 2000 : 100) && done) break; }
  }
}
