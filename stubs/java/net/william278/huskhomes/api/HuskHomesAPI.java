// Stand-in for HuskHomes' API: hands out the homes that the HuskHomes stand-in keeps.
package net.william278.huskhomes.api;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.william278.huskhomes.BukkitHuskHomes;
import net.william278.huskhomes.position.Home;
import net.william278.huskhomes.user.OnlineUser;
import org.bukkit.entity.Player;

public class HuskHomesAPI {
  private static HuskHomesAPI instance;
  private final BukkitHuskHomes plugin;

  public HuskHomesAPI(BukkitHuskHomes plugin) { this.plugin = plugin; instance = this; }
  public static HuskHomesAPI getInstance() { return instance; }
  public OnlineUser adaptUser(Player player) { return new OnlineUser(player.getUniqueId()); }
  /**
   * Completes at once, while HuskHomes fills this future asynchronously from its database.
   */
  public CompletableFuture<List<Home>> getUserHomes(OnlineUser user) { return CompletableFuture.completedFuture(List.copyOf(plugin.getHomes(user.uuid()))); }
}
