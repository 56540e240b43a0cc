// Stand-in for Brigadier's ArgumentBuilder: each builder is also its node in the dispatcher's tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
  private Command<S> command;
  private Predicate<S> requirement = source -> true;

  protected abstract T getThis();
  protected abstract String getName();
  /** Returns where the match ends in the input, or -1. */
  public abstract int match(String input, int start, CommandContext<S> context);

  public T then(ArgumentBuilder<S, ?> argument) { merge(arguments, argument); return getThis(); }
  public T executes(Command<S> command) { this.command = command; return getThis(); }
  public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
  public Command<S> getCommand() { return command; }
  public Predicate<S> getRequirement() { return requirement; }
  public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }

  public static <S> void merge(List<ArgumentBuilder<S, ?>> nodes, ArgumentBuilder<S, ?> added) {
    for (ArgumentBuilder<S, ?> node : nodes) {
      if (node.getClass() != added.getClass() || !node.getName().equals(added.getName())) continue;
      if (added.command != null) node.command = added.command;
      // Replaces the existing node's requirement, whereas Brigadier's CommandNode.addChild keeps
      // the first one and copies over only the command and children.
      node.requirement = added.requirement;
      added.arguments.forEach(child -> merge(node.arguments, child));
      return;
    }
    nodes.add(added);
  }
}
