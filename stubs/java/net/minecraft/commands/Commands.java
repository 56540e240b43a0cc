// Stand-in for Minecraft's Commands: the server's dispatcher, and running a command as the game does.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;

public class Commands {
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

  public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
  public static RequiredArgumentBuilder<CommandSourceStack, String> argument(String name, StringArgumentType type) { return RequiredArgumentBuilder.argument(name); }
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

  /** Posts CommandEvent, and runs the command unless a listener cancels it; errors go to the source. */
  public void performPrefixedCommand(CommandSourceStack source, String command) {
    ParseResults<CommandSourceStack> parse = dispatcher.parse(command.startsWith("/") ? command.substring(1) : command, source);
    if (NeoForge.EVENT_BUS.post(new CommandEvent(parse)).isCanceled()) return;
    try { dispatcher.execute(parse); } catch (CommandSyntaxException exception) { source.sendFailure(Component.literal(exception.getMessage())); }
  }
}
