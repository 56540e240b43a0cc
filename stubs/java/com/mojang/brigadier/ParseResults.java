// Stand-in for Brigadier's ParseResults: the parsed input and the context it built.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public class ParseResults<S> {
  private final CommandContext<S> context;
  private final StringReader reader;

  public ParseResults(CommandContext<S> context, StringReader reader) { this.context = context; this.reader = reader; }
  public CommandContext<S> getContext() { return context; }
  public StringReader getReader() { return reader; }
}
