// Stand-in for Minecraft's ServerPlayer: a player on the server, with an op level and statistics.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
  public final MinecraftServer server;
  public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
  /**
   * Every player starts at op level 4 in this stub, unlike Minecraft, which takes the level from
   * the server's op list.
   */
  public int permissionLevel = 4;
  private final ServerStatsCounter stats = new ServerStatsCounter();

  public ServerPlayer(MinecraftServer server, GameProfile profile) { super(profile); this.server = server; }
  public ServerStatsCounter getStats() { return stats; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, server); }
  public boolean hasPermissions(int level) { return permissionLevel >= level; }
}
