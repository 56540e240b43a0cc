// Stand-in for Brigadier's LiteralArgumentBuilder: matches one word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
  private final String literal;

  protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
  public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
  @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
  @Override protected String getName() { return literal; }
  @Override public int match(String input, int start, CommandContext<S> context) {
    int end = start + literal.length();
    return input.startsWith(literal, start) && (end == input.length() || input.charAt(end) == ' ') ? end : -1;
  }
}
