/*
 * Produces the six-line stats string used by the stats screen: money, essence, play time in ticks,
 * player kills, deaths and mob kills. When a database is configured it is queried over JDBC on a
 * small pool. Otherwise the player's own game statistics are used, with "—" shown for money and
 * essence. The fallback is built on the calling thread before any query starts, and any database
 * failure returns it unchanged.
 */
package local.chumbucket.menu;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;

final class StatsDatabase {
  /**
   * Daemon threads do not hold the JVM open at shutdown, and at most two queries run at once.
   */
  private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, task -> {
    Thread thread = new Thread(task, "SorekillMenus stats database");
    thread.setDaemon(true);
    return thread;
  });

  static CompletableFuture<String> load(ServerPlayer player) {
    String uuid = player.getUUID().toString();
    String fallback = fallback(player);
    // When stats are off or no URL can be built, the future completes at once with the fallback.
    if (!MenuConfig.STATS_DATABASE_ENABLED.get() || databaseUrl().isBlank()) return CompletableFuture.completedFuture(fallback);
    return CompletableFuture.supplyAsync(() -> query(uuid, fallback), EXECUTOR);
  }

  private static String query(String uuid, String fallback) {
    // Table prefixes are spliced into SQL text, so they pass through identifier. The UUID is
    // always bound as a parameter.
    String plan = identifier(MenuConfig.PLAN_TABLE_PREFIX.get());
    String economy = identifier(MenuConfig.ECONOMY_TABLE_PREFIX.get());
    try (Connection connection = DriverManager.getConnection(databaseUrl(), MenuConfig.STATS_DATABASE_USERNAME.get(), MenuConfig.STATS_DATABASE_PASSWORD.get())) {
      long playerKills = scalar(connection, "SELECT COUNT(*) FROM " + plan + "_kills WHERE killer_uuid = ?", uuid);
      long deaths = scalar(connection, "SELECT COALESCE(SUM(s.deaths),0) FROM " + plan + "_sessions s JOIN " + plan + "_users u ON u.id=s.user_id WHERE u.uuid = ?", uuid);
      long mobKills = scalar(connection, "SELECT COALESCE(SUM(s.mob_kills),0) FROM " + plan + "_sessions s JOIN " + plan + "_users u ON u.id=s.user_id WHERE u.uuid = ?", uuid);
      // Sums only sessions whose end is after their start, so open or broken sessions add 0.
      long playtimeMillis = scalar(connection, "SELECT COALESCE(SUM(CASE WHEN s.session_end > s.session_start THEN s.session_end-s.session_start ELSE 0 END),0) FROM " + plan + "_sessions s JOIN " + plan + "_users u ON u.id=s.user_id WHERE u.uuid = ?", uuid);
      String money = "—";
      String essence = "—";
      try (PreparedStatement statement = connection.prepareStatement("SELECT money, essence FROM " + economy + "_users WHERE uuid = ? LIMIT 1")) {
        statement.setString(1, uuid);
        try (ResultSet result = statement.executeQuery()) {
          // With no economy row, money and essence stay "—".
          if (result.next()) {
            money = Double.toString(result.getDouble(1));
            essence = Double.toString(result.getDouble(2));
          }
        }
      }
      // One tick is 50 ms, so 3,600,000 ms give 72,000 ticks. This is the same unit as the
      // PLAY_TIME stat used by the fallback.
      long playtimeTicks = playtimeMillis / 50;
      return money + "\n" + essence + "\n" + playtimeTicks + "\n" + playerKills + "\n" + deaths + "\n" + mobKills;
    } catch (Exception ignored) { return fallback; }
  }

  private static long scalar(Connection connection, String sql, String uuid) throws Exception {
    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      statement.setString(1, uuid);
      // An empty result counts as 0.
      try (ResultSet result = statement.executeQuery()) { return result.next() ? result.getLong(1) : 0; }
    }
  }

  private static String fallback(ServerPlayer player) {
    return "—\n—\n" + player.getStats().getValue(Stats.CUSTOM, Stats.PLAY_TIME) + "\n" +
      player.getStats().getValue(Stats.CUSTOM, Stats.PLAYER_KILLS) + "\n" +
      player.getStats().getValue(Stats.CUSTOM, Stats.DEATHS) + "\n" +
      player.getStats().getValue(Stats.CUSTOM, Stats.MOB_KILLS);
  }

  private static String identifier(String value) {
    // For example, "Plan-DB" becomes "plandb". A prefix that is empty after cleaning becomes
    // "invalid".
    String cleaned = value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "");
    return cleaned.isBlank() ? "invalid" : cleaned;
  }

  private static String databaseUrl() {
    String host = MenuConfig.STATS_DATABASE_HOST.get().trim();
    if (host.isEmpty()) return MenuConfig.STATS_DATABASE_URL.get().trim();
    String database = MenuConfig.STATS_DATABASE_NAME.get().trim().replaceAll("[^A-Za-z0-9_$-]", "");
    if (database.isEmpty()) return "";
    String options = MenuConfig.STATS_DATABASE_OPTIONS.get().trim().replaceFirst("^\\?", "");
    return "jdbc:mysql://" + host + ":" + MenuConfig.STATS_DATABASE_PORT.get() + "/" + database + (options.isEmpty() ? "" : "?" + options);
  }

  private StatsDatabase() {}
}
