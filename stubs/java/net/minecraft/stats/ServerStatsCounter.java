// Stand-in for Minecraft's ServerStatsCounter: a player's statistics, zero until set.
package net.minecraft.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerStatsCounter {
  private final Map<Object, Integer> values = new ConcurrentHashMap<>();

  public <T> int getValue(StatType<T> type, T stat) { return values.getOrDefault(stat, 0); }
  public void setValue(Object stat, int value) { values.put(stat, value); }
}
