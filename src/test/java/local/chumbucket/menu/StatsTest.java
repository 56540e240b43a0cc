/*
 * Checks the stats menu from both of its sources: the player's vanilla statistics, and Plan and
 * economy tables in a MariaDB database whose query runs off the server thread. The database tests
 * need a reachable server holding the test database and user. The "wait" input runs the task that
 * the query hands back to the server, so the menu text is printed after it.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The database tests use the MariaDB server and user that .ci/test sets up on loopback. */
class StatsTest {
  /**
   * Server config turning on database stats, with the same credentials the test uses below to
   * connect directly.
   */
  static final String DATABASE = "[stats.database]\nenabled = true\nhost = \"localhost\"\ndatabase = \"sorekillmenus_test\"\nusername = \"sorekillmenus\"\npassword = \"sorekillmenus\"\noptions = \"useSSL=false&serverTimezone=UTC\"\n";

  @Test void statsComeFromThePlayersStatistics(@TempDir Path dir) throws Exception {
    String stats = new HostRun(dir, null).input("stat play_time 90000", "stat player_kills 3", "stat deaths 2", "stat mob_kills 1500", "/stats");
    // Without a database, Money and Essence show a dash; 90000 ticks at 20 per second are 4500 s,
    // shown as 0d 1h 15m, and 1500 mob kills show as 1.5k.
    assertTrue(stats.contains("text $ Money —\n  text ✦ Essence —\n  text ⚔ Player Kills 3\n  text ☠ Deaths 2\n  text ⏱ Playtime 0d 1h 15m\n  text ♨ Mob Kills 1.5k\n"), stats);
  }

  @Test void statsComeFromPlanAndEconomyTables(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, DATABASE);
    String uuid = run.host.player.getUUID().toString();
    try (Connection db = DriverManager.getConnection("jdbc:mysql://localhost:3306/sorekillmenus_test?useSSL=false", "sorekillmenus", "sorekillmenus"); Statement ddl = db.createStatement()) {
      // Dropping the tables first makes the test repeatable on a database left from an earlier
      // run.
      for (String table : new String[] {"plan_users", "plan_sessions", "plan_kills", "excellenteconomy_users"}) ddl.execute("DROP TABLE IF EXISTS " + table);
      ddl.execute("CREATE TABLE plan_users (id INT PRIMARY KEY, uuid VARCHAR(36))");
      ddl.execute("CREATE TABLE plan_sessions (user_id INT, session_start BIGINT, session_end BIGINT, deaths INT, mob_kills INT)");
      ddl.execute("CREATE TABLE plan_kills (killer_uuid VARCHAR(36), victim_uuid VARCHAR(36))");
      ddl.execute("CREATE TABLE excellenteconomy_users (uuid VARCHAR(36), money DOUBLE, essence DOUBLE)");
      // Plan users are matched by UUID, so only id 1 is Dev, and the session of user 2 must be
      // ignored.
      insert(db, "INSERT INTO plan_users VALUES (?, ?)", 1, uuid);
      insert(db, "INSERT INTO plan_users VALUES (?, ?)", 2, "someone-else");
      // Dev's two sessions last 3,600,000 ms and 1,800,000 ms, 1h30m together; deaths add up to 3,
      // and mob kills to 1200, shown as 1.2k.
      insert(db, "INSERT INTO plan_sessions VALUES (?, ?, ?, ?, ?)", 1, 0L, 3_600_000L, 2, 700);
      insert(db, "INSERT INTO plan_sessions VALUES (?, ?, ?, ?, ?)", 1, 5_000_000L, 6_800_000L, 1, 500);
      insert(db, "INSERT INTO plan_sessions VALUES (?, ?, ?, ?, ?)", 2, 0L, 9_000_000L, 9, 9);
      // Player kills count the rows with Dev as killer, here 2.
      insert(db, "INSERT INTO plan_kills VALUES (?, ?)", uuid, "a");
      insert(db, "INSERT INTO plan_kills VALUES (?, ?)", uuid, "b");
      // Money of 12,345.6 shows as 12.3k, and essence of 250 stays whole.
      insert(db, "INSERT INTO excellenteconomy_users VALUES (?, ?, ?)", uuid, 12_345.6, 250.0);
    }
    // wait lets the server run the task that delivers the query's result, and the menu output
    // follows it.
    String stats = run.input("/stats", "wait");
    assertTrue(stats.contains("text $ Money 12.3k\n  text ✦ Essence 250\n  text ⚔ Player Kills 2\n  text ☠ Deaths 3\n  text ⏱ Playtime 0d 1h 30m\n  text ♨ Mob Kills 1.2k\n"), stats);
  }

  @Test void anUnreachableDatabaseFallsBackToTheStatistics(@TempDir Path dir) throws Exception {
    // Port 1 refuses the connection, so Money stays a dash and deaths come from the statistic.
    String stats = new HostRun(dir, DATABASE + "port = 1\n").input("stat deaths 4", "/stats", "wait");
    assertTrue(stats.contains("text $ Money —") && stats.contains("text ☠ Deaths 4\n"), stats);
  }

  /**
   * Binds each value to the placeholder at the same position, since JDBC counts from 1.
   */
  static void insert(Connection db, String sql, Object... values) throws Exception {
    try (PreparedStatement statement = db.prepareStatement(sql)) {
      for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
      statement.executeUpdate();
    }
  }
}
