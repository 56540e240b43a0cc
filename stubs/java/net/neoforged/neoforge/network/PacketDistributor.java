// Stand-in for NeoForge's PacketDistributor: sends a payload between the host's one client and its server, through its registered codec.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
  /** From the client to the server; nothing is sent while the client is not connected. */
  public static void sendToServer(CustomPacketPayload payload) {
    ClientPacketListener connection = Minecraft.getInstance().getConnection();
    if (connection != null) deliver(payload, true, connection.player);
  }
  /** To a player; only the player that the host's client plays receives it. */
  public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
    ClientPacketListener connection = Minecraft.getInstance().getConnection();
    if (connection != null && connection.player == player) deliver(payload, false, player);
  }

  @SuppressWarnings("unchecked")
  private static <T extends CustomPacketPayload> void deliver(T payload, boolean toServer, ServerPlayer player) {
    var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED.get(payload.type());
    if (registration == null || registration.toServer() != toServer) throw new IllegalStateException("Payload not registered for this direction: " + payload.type().id());
    RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
    registration.codec().encode(buffer, payload);
    T received = registration.codec().decode(buffer);
    registration.handler().accept(received, new IPayloadContext() {
      @Override public void enqueueWork(Runnable task) { player.server.execute(task); }
      @Override public Player player() { return player; }
    });
  }

  private PacketDistributor() {}
}
