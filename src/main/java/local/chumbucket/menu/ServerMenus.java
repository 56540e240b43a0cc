/*
 * Serves the server side of the menus: it registers chat commands, and also intercepts the same
 * bare commands at highest priority so they open a menu screen. It handles button requests from
 * clients and answers by sending an Open payload that carries a screen name, a data string and a
 * message. Data strings use "\n" between rows and "\0" between sections. NETWORK_PLAYERS is filled
 * from a separate "players" payload and merged into the teleport list. Bukkit and HuskHomes are
 * reached only through reflection, and each such path has a fallback for when they are absent or a
 * call fails.
 */
package local.chumbucket.menu;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = SorekillMenusMod.MOD_ID)
public final class ServerMenus {
  /**
   * Replaced as a whole by handleNetworkPlayers and read by onlinePlayers, so names that come only
   * from that payload still appear in the teleport screen.
   */
  private static final Set<String> NETWORK_PLAYERS = ConcurrentHashMap.newKeySet();

  @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent event) {
    // Sends the "sync" payload on login, so the client learns whether the menu is enabled and what
    // the button text is.
    if (event.getEntity() instanceof ServerPlayer p) sync(p);
  }

  @SubscribeEvent public static void commands(RegisterCommandsEvent event) {
    // /sorekillmenu opens the main menu. Its reload subcommand needs permission level 2.
    event.getDispatcher().register(Commands.literal("sorekillmenu").executes(c -> open(c.getSource().getPlayerOrException(), "main", mainData(), ""))
      .then(Commands.literal("reload").requires(s -> s.hasPermission(2)).executes(c -> reload(c.getSource()))));
    event.getDispatcher().register(Commands.literal("help").executes(c -> open(c.getSource().getPlayerOrException(), "main", mainData(), "")));
    // With no argument /home opens the homes menu. A greedy name takes the rest of the line, so
    // "home my base" runs "huskhomes:home my base".
    event.getDispatcher().register(Commands.literal("home").executes(c -> { homes(c.getSource().getPlayerOrException()); return 1; })
      .then(Commands.argument("name", StringArgumentType.greedyString())
        .executes(c -> run(c.getSource().getPlayerOrException(), "huskhomes:home " + StringArgumentType.getString(c, "name")))));
    event.getDispatcher().register(Commands.literal("homes").executes(c -> { homes(c.getSource().getPlayerOrException()); return 1; }));
    event.getDispatcher().register(Commands.literal("rules").executes(c -> open(c.getSource().getPlayerOrException(), "rules", rulesData(), "")));
    event.getDispatcher().register(Commands.literal("rtp").executes(c -> open(c.getSource().getPlayerOrException(), "rtp", "", "")));
    event.getDispatcher().register(Commands.literal("stats").executes(c -> { openStats(c.getSource().getPlayerOrException()); return 1; }));
    // The four aliases share one executor, whose data is the display text and the URL on two
    // lines.
    for (String command : List.of("store", "website", "discord", "vote")) {
      event.getDispatcher().register(Commands.literal(command).executes(c -> open(c.getSource().getPlayerOrException(), "website", MenuConfig.WEBSITE_DISPLAY.get() + "\n" + MenuConfig.WEBSITE_URL.get(), "")));
    }
  }

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public static void interceptMenuCommands(CommandEvent event) {
    // Only the exact bare command matches. "/home base" becomes "home base", which is not in the
    // set, so it falls through to the registered /home executor.
    String parsed = event.getParseResults().getReader().getString().trim();
    if (parsed.startsWith("/")) parsed = parsed.substring(1);
    String command = parsed.toLowerCase(Locale.ROOT);
    if (!Set.of("help", "home", "homes", "rules", "store", "website", "discord", "vote", "rtp", "stats").contains(command)) return;
    ServerPlayer player;
    // Sources with no player, such as the console, fail here and are left to normal dispatch.
    try { player = event.getParseResults().getContext().getSource().getPlayerOrException(); } catch (Exception ignored) { return; }
    // The event is canceled before the disabled checks, so a disabled command such as "rules" is
    // consumed and opens nothing. "help" is not checked against disabled().
    event.setCanceled(true);
    switch (command) {
      case "help" -> open(player, "main", mainData(), "");
      case "home", "homes" -> homes(player);
      case "rules" -> { if (!disabled("rules")) open(player, "rules", rulesData(), ""); }
      case "store", "website", "discord", "vote" -> { if (!disabled("website")) open(player, "website", MenuConfig.WEBSITE_DISPLAY.get() + "\n" + MenuConfig.WEBSITE_URL.get(), ""); }
      case "rtp" -> { if (!disabled("rtp")) open(player, "rtp", "", ""); }
      case "stats" -> { if (!disabled("stats")) openStats(player); }
      default -> {}
    }
  }

  /**
   * The work runs on the server thread through enqueueWork. disabled() compares canonical names,
   * so "sethome" and "delhome" are refused whenever "homes" is disabled. Any action not listed
   * below does nothing.
   */
  public static void handle(MenuNetwork.Request request, IPayloadContext context) { context.enqueueWork(() -> {
    if (!(context.player() instanceof ServerPlayer player)) return;
    String action = request.action();
    if (disabled(action)) return;
    switch (action) {
      case "main" -> open(player, "main", mainData(), "");
      case "homes" -> homes(player);
      case "rules" -> open(player, "rules", rulesData(), "");
      case "rtp" -> open(player, "rtp", "", "");
      case "website" -> open(player, "website", MenuConfig.WEBSITE_DISPLAY.get() + "\n" + MenuConfig.WEBSITE_URL.get(), "");
      case "stats" -> openStats(player);
      case "teleport" -> open(player, "teleport", onlinePlayers(player), "");
      case "home" -> run(player, "huskhomes:home " + request.value());
      case "sethome" -> run(player, "huskhomes:sethome " + request.value());
      case "delhome" -> run(player, "huskhomes:delhome " + request.value());
      case "tpa" -> run(player, "tpa " + request.value());
      // The value and the extra are joined with spaces. For example, value "Steve" and extra "100"
      // give "pay Steve 100".
      case "pay" -> run(player, "pay " + request.value() + " " + request.extra());
      case "rtp_overworld" -> run(player, MenuConfig.OVERWORLD_COMMAND.get());
      case "rtp_nether" -> run(player, MenuConfig.NETHER_COMMAND.get());
      case "rtp_end" -> run(player, MenuConfig.END_COMMAND.get());
      case "auction" -> run(player, MenuConfig.AUCTION_COMMAND.get());
      case "essence" -> run(player, MenuConfig.ESSENCE_COMMAND.get());
      case "sell" -> run(player, MenuConfig.SELL_COMMAND.get());
      case "leaderboards" -> run(player, MenuConfig.LEADERBOARDS_COMMAND.get());
      case "settings" -> run(player, MenuConfig.SETTINGS_COMMAND.get());
      case "private-server" -> {
        // The permission node is checked through Bukkit. Without Bukkit, operator level 2 decides
        // the result.
        if (hasPermission(player, MenuConfig.PRIVATE_PERMISSION.get())) run(player, MenuConfig.PRIVATE_COMMAND.get());
        else open(player, "denied", "", "You don't have permission to join the private server");
      }
    }
  }); }

  /**
   * The payload must hold a UTF tag "players", an int count, and then that many UTF names.
   */
  public static void handleNetworkPlayers(MenuNetwork.LegacyNetwork payload, IPayloadContext context) { context.enqueueWork(() -> {
    try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload.data()))) {
      if (!in.readUTF().equals("players")) return;
      // A negative count or one above 100000 drops the payload.
      int count = in.readInt(); if (count < 0 || count > 100_000) return;
      Set<String> players = new HashSet<>();
      for (int i = 0; i < count; i++) players.add(in.readUTF());
      // The shared set changes only after every name has been read. A truncated payload throws
      // IOException inside the loop and leaves the previous set in place.
      NETWORK_PLAYERS.clear(); NETWORK_PLAYERS.addAll(players);
    } catch (IOException ignored) {}
  }); }

  /**
   * Returns 1 so it can serve directly as a Brigadier command result.
   */
  private static int open(ServerPlayer p, String screen, String data, String message) { PacketDistributor.sendToPlayer(p, new MenuNetwork.Open(screen, data, message)); return 1; }
  private static int reload(CommandSourceStack source) {
    // After reloading, it re-syncs every online player so clients pick up the new enabled flag and
    // button text. On a failure it reports the exception message and returns 0.
    try { MenuConfig.reloadServer(); source.getServer().getPlayerList().getPlayers().forEach(ServerMenus::sync); source.sendSuccess(() -> Component.literal("SorekillMenus server configuration reloaded."), true); return 1; }
    catch (Exception ex) { source.sendFailure(Component.literal("Could not reload SorekillMenus: " + ex.getMessage())); return 0; }
  }
  private static void openStats(ServerPlayer player) {
    // The load may finish on a database thread, so the screen is sent from the server thread, and
    // only while the player still has a connection.
    StatsDatabase.load(player).thenAccept(data -> player.server.execute(() -> { if (player.connection != null) open(player, "stats", data, ""); }));
  }
  private static void sync(ServerPlayer p) { PacketDistributor.sendToPlayer(p, new MenuNetwork.Open("sync", MenuConfig.MENU_ENABLED.get() ? "1" : "0", MenuConfig.SERVER_BUTTON_TEXT.get())); }
  /**
   * Runs as the player, with the player's own permissions.
   */
  private static int run(ServerPlayer p, String command) { p.server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), command); return 1; }

  // Sends the home names and the home limit, separated by a NUL character.
  private static void homes(ServerPlayer p) {
    if (disabled("homes")) return;
    requestHomes(p, names -> {
      int limit = homeLimit(p, names.size());
      open(p, "homes", String.join("\n", names) + "\0" + limit, "");
    });
  }

  // Reads HuskHomes' allowance via reflection: the highest enabled huskhomes.max_homes.<n> permission,
  // otherwise general.max_homes from its Bukkit config. Never less than the homes already set.
  private static int homeLimit(ServerPlayer player, int existingHomes) {
    try {
      Class<?> bukkit = Class.forName("org.bukkit.Bukkit");
      Object manager = bukkit.getMethod("getPluginManager").invoke(null);
      Object plugin = manager.getClass().getMethod("getPlugin", String.class).invoke(manager, "HuskHomes");
      // When HuskHomes is not loaded, the configured HOME_SLOTS is used as the allowance.
      if (plugin == null) return Math.max(existingHomes, MenuConfig.HOME_SLOTS.get());
      // Stays 10 if the plugin config cannot be read.
      int global = 10;
      try {
        Object config = plugin.getClass().getMethod("getConfig").invoke(plugin);
        global = ((Number) config.getClass().getMethod("getInt", String.class, int.class).invoke(config, "general.max_homes", global)).intValue();
      } catch (Exception ignored) {}
      Object bukkitPlayer = bukkit.getMethod("getPlayer", UUID.class).invoke(null, player.getUUID());
      int rank = -1;
      Object permissions = bukkitPlayer != null ? bukkitPlayer.getClass().getMethod("getEffectivePermissions").invoke(bukkitPlayer) : null;
      if (permissions instanceof Collection<?> entries) {
        for (Object permission : entries) {
          try {
            boolean enabled = (Boolean) permission.getClass().getMethod("getValue").invoke(permission);
            String node = String.valueOf(permission.getClass().getMethod("getPermission").invoke(permission)).toLowerCase(Locale.ROOT);
            // For enabled nodes huskhomes.max_homes.3 and huskhomes.max_homes.8, rank becomes 8. A
            // suffix that is not a number throws, and the catch skips that entry.
            if (enabled && node.startsWith("huskhomes.max_homes.")) rank = Math.max(rank, Integer.parseInt(node.substring("huskhomes.max_homes.".length())));
          } catch (Exception ignored) {}
        }
      }
      // With rank -1, global 10 and 12 existing homes, the result is 12. A negative global is
      // raised to 0.
      return Math.max(existingHomes, Math.max(0, rank >= 0 ? rank : global));
    } catch (Exception ex) {
      // Any reflection failure, such as Bukkit being absent, falls back to HOME_SLOTS.
      return Math.max(existingHomes, MenuConfig.HOME_SLOTS.get());
    }
  }
  /**
   * Merges local and network names, drops the caller's own name, removes case-sensitive duplicates
   * and sorts without regard to case. For example, "alex", "Bob", "alex" give "alex\nBob". With no
   * other players the result is "".
   */
  private static String onlinePlayers(ServerPlayer self) { return Stream.concat(self.server.getPlayerList().getPlayers().stream().map(p -> p.getGameProfile().getName()), NETWORK_PLAYERS.stream()).filter(name -> !name.equals(self.getGameProfile().getName())).distinct().sorted(String.CASE_INSENSITIVE_ORDER).reduce((a, b) -> a + "\n" + b).orElse(""); }

  /**
   * Server rules, then "\0", then chat rules, with each list joined by newlines.
   */
  private static String rulesData() { return String.join("\n", MenuConfig.SERVER_RULES.get().stream().map(String::valueOf).toList()) + "\0" + String.join("\n", MenuConfig.CHAT_RULES.get().stream().map(String::valueOf).toList()); }
  /**
   * Builds the uppercased title, "\0", then one "label\taction" row per enabled action.
   */
  private static String mainData() {
    String[] actions = {"rules", "website", "homes", "rtp", "auction", "essence", "sell", "pay", "teleport", "stats", "leaderboards", "settings", "private-server"};
    String[] defaults = {"Rules", "Website", "Homes", "RTP", "Auction", "Essence Shop", "Sell", "Pay", "Teleport", "Stats", "Leaderboards", "Settings", "Private Server"};
    List<? extends String> labels = MenuConfig.MAIN_LABELS.get();
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < actions.length; i++) {
      if (disabled(actions[i])) continue;
      // Labels are indexed over all actions, disabled ones included, so label i always belongs to
      // actions[i]. With two configured labels, "rules" and "website" use them and every later
      // action uses its default.
      rows.add((i < labels.size() ? String.valueOf(labels.get(i)) : defaults[i]) + "\t" + actions[i]);
    }
    return MenuConfig.TITLE.get().toUpperCase(Locale.ROOT) + "\0" + String.join("\n", rows);
  }

  private static boolean disabled(String action) {
    // The whole homes family is also switched off by HOMES_ENABLED.
    if (canonicalAction(action).equals("homes") && !MenuConfig.HOMES_ENABLED.get()) return true;
    // Both sides are made canonical, so a list entry "Private Server" blocks the action
    // "private-server".
    return MenuConfig.DISABLED_BUTTONS.get().stream().map(String::valueOf).map(ServerMenus::canonicalAction).anyMatch(value -> value.equalsIgnoreCase(canonicalAction(action)));
  }
  private static String canonicalAction(String action) {
    // Keeps only lowercase letters and digits. For example, "rtp_nether" becomes "rtpnether",
    // which maps to "rtp". Unlisted values such as "main" come back compacted.
    String compact = action.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    return switch (compact) {
      case "teleport", "players", "tpa" -> "teleport";
      case "home", "homes", "sethome", "delhome" -> "homes";
      case "rtp", "randomteleport", "rtpoverworld", "rtpnether", "rtpend" -> "rtp";
      case "essence", "essenceshop" -> "essence";
      case "private", "privateserver" -> "private-server";
      default -> compact;
    };
  }

  /**
   * Returns false when Bukkit has no player with this UUID. Any reflection failure falls back to
   * operator level 2.
   */
  private static boolean hasPermission(ServerPlayer p, String node) { try { Class<?> b = Class.forName("org.bukkit.Bukkit"); Object bp = b.getMethod("getPlayer", UUID.class).invoke(null, p.getUUID()); return bp != null && (boolean) bp.getClass().getMethod("hasPermission", String.class).invoke(bp, node); } catch (Exception ex) { return p.hasPermissions(2); } }

  private static void requestHomes(ServerPlayer p, Consumer<List<String>> callback) {
    try {
      Class<?> b = Class.forName("org.bukkit.Bukkit");
      Object pm = b.getMethod("getPluginManager").invoke(null);
      Object plugin = pm.getClass().getMethod("getPlugin", String.class).invoke(pm, "HuskHomes");
      if (plugin == null) { callback.accept(List.of()); return; }
      // The API class is loaded through the plugin's own class loader, because it cannot be
      // reached from this mod's loader.
      Class<?> api = plugin.getClass().getClassLoader().loadClass("net.william278.huskhomes.api.HuskHomesAPI");
      Object instance = api.getMethod("getInstance").invoke(null);
      Object bp = b.getMethod("getPlayer", UUID.class).invoke(null, p.getUUID());
      // Takes the first public one-argument method with this name, so the argument types are never
      // named.
      Method adapt = Arrays.stream(api.getMethods()).filter(m -> m.getName().equals("adaptUser") && m.getParameterCount() == 1).findFirst().orElseThrow();
      Object user = adapt.invoke(instance, bp);
      Method get = Arrays.stream(api.getMethods()).filter(m -> m.getName().equals("getUserHomes") && m.getParameterCount() == 1).findFirst().orElseThrow();
      ((CompletableFuture<?>) get.invoke(instance, user)).whenComplete((result, error) -> {
        List<String> out = new ArrayList<>();
        // A home whose name cannot be read is skipped, not fatal.
        if (result instanceof Collection<?> homes) for (Object home : homes) { try { out.add(String.valueOf(home.getClass().getMethod("getName").invoke(home))); } catch (Exception ignored) {} }
        p.server.execute(() -> callback.accept(out));
      });
    } catch (Exception ex) { callback.accept(List.of()); }
  }
  private ServerMenus() {}
}
