// Stand-in for Brigadier's CommandContext: the source, the parsed arguments and the command to run.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
  private final S source;
  private final Map<String, Object> arguments = new HashMap<>();
  public Command<S> command;

  public CommandContext(S source) { this.source = source; }
  public S getSource() { return source; }
  public <V> V getArgument(String name, Class<V> type) {
    if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
    // A value of another type throws ClassCastException; Brigadier throws
    // IllegalArgumentException.
    return type.cast(arguments.get(name));
  }
  public void putArgument(String name, Object value) { arguments.put(name, value); }
}
