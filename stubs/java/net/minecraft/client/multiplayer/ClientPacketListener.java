// Stand-in for Minecraft's ClientPacketListener: the client's connection, as the server player it plays.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
  public final ServerPlayer player;

  public ClientPacketListener(ServerPlayer player) { this.player = player; }
  /** The players on the server, by exact name. */
  public PlayerInfo getPlayerInfo(String name) {
    return player.server.getPlayerList().getPlayers().stream().filter(p -> p.getGameProfile().getName().equals(name))
      .findFirst().map(p -> new PlayerInfo(p.getGameProfile())).orElse(null);
  }
}
