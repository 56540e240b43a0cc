// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, null once the player has left.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {}
