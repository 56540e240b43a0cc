// Stand-in for Minecraft's ServerData: the server the client is on, with its icon.
package net.minecraft.client.multiplayer;

public class ServerData {
  public final String ip;
  private final byte[] iconBytes;

  public ServerData(String ip, byte[] iconBytes) { this.ip = ip; this.iconBytes = iconBytes; }
  public byte[] getIconBytes() { return iconBytes; }
}
