// Stand-in for Brigadier's CommandDispatcher: a tree of literals and greedy string arguments that really parses and runs.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
  private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

  /** A literal of a name already registered is merged into the existing one. */
  public void register(LiteralArgumentBuilder<S> command) { ArgumentBuilder.merge(roots, command); }

  /** Walks the words of the input down the tree; the context's command stays null when the input matches no whole command. */
  public ParseResults<S> parse(String input, S source) {
    CommandContext<S> context = new CommandContext<>(source);
    List<ArgumentBuilder<S, ?>> options = roots;
    int position = 0;
    while (position < input.length()) {
      ArgumentBuilder<S, ?> next = null; int end = -1;
      for (ArgumentBuilder<S, ?> node : options) {
        if (!node.getRequirement().test(source)) continue;
        end = node.match(input, position, context);
        if (end >= 0) { next = node; break; }
      }
      if (next == null) { context.command = null; break; }
      context.command = next.getCommand(); options = next.getArguments(); position = end;
      while (position < input.length() && input.charAt(position) == ' ') position++;
    }
    return new ParseResults<>(context, new StringReader(input));
  }

  public int execute(ParseResults<S> parse) throws CommandSyntaxException {
    Command<S> command = parse.getContext().command;
    if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + parse.getReader().getString());
    return command.run(parse.getContext());
  }
}
