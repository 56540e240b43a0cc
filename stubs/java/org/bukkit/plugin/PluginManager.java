// Stand-in for Bukkit's PluginManager: the enabled plugins by name.
package org.bukkit.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
  public final Map<String, Object> plugins = new ConcurrentHashMap<>();

  public Object getPlugin(String name) { return plugins.get(name); }
}
