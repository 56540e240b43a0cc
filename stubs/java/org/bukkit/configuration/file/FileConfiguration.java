// Stand-in for Bukkit's FileConfiguration: a plugin's settings by dotted path.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileConfiguration {
  private final Map<String, Object> values = new ConcurrentHashMap<>();

  public void set(String path, Object value) { values.put(path, value); }
  public int getInt(String path, int defaultValue) { return values.get(path) instanceof Number number ? number.intValue() : defaultValue; }
}
