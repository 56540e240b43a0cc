// Stand-in for Minecraft's CommandSourceStack: who runs a command; its messages go to the player's chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
  private final ServerPlayer player;
  private final MinecraftServer server;

  public CommandSourceStack(ServerPlayer player, MinecraftServer server) { this.player = player; this.server = server; }
  public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
    if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
    return player;
  }
  /**
   * A source without a player passes every level in this stub, unlike Minecraft, which checks the
   * source's own permission level.
   */
  public boolean hasPermission(int level) { return player == null || player.hasPermissions(level); }
  /**
   * The broadcast flag is ignored in this stub, while in Minecraft true also sends the message to
   * other operators.
   */
  public void sendSuccess(Supplier<Component> message, boolean broadcast) { System.out.println("[chat] " + message.get().getString()); }
  public void sendFailure(Component message) { System.out.println("[chat] " + message.getString()); }
  public MinecraftServer getServer() { return server; }
}
