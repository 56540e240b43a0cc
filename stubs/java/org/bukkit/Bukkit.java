// Stand-in for the hybrid server's Bukkit layer: its plugins and its online players.
package org.bukkit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
  /** The online players by id; the host adds and removes them. */
  public static final Map<UUID, Player> PLAYERS = new ConcurrentHashMap<>();
  private static final PluginManager PLUGIN_MANAGER = new PluginManager();

  public static PluginManager getPluginManager() { return PLUGIN_MANAGER; }
  public static Player getPlayer(UUID id) { return PLAYERS.get(id); }

  private Bukkit() {}
}
