// Stand-in for Brigadier's RequiredArgumentBuilder: a greedy string argument, which takes the rest of the input.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
  private final String name;

  private RequiredArgumentBuilder(String name) { this.name = name; }
  /**
   * Takes no ArgumentType, whereas Brigadier's argument(name, type) parses with the type it is
   * given.
   */
  public static <S, T> RequiredArgumentBuilder<S, T> argument(String name) { return new RequiredArgumentBuilder<>(name); }
  @Override protected RequiredArgumentBuilder<S, T> getThis() { return this; }
  @Override protected String getName() { return name; }
  @Override public int match(String input, int start, CommandContext<S> context) {
    context.putArgument(name, input.substring(start));
    return input.length();
  }
}
