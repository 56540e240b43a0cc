// Stand-in for Brigadier's StringArgumentType: only the greedy kind, which takes the rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
  public static StringArgumentType greedyString() { return new StringArgumentType(); }
  public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
