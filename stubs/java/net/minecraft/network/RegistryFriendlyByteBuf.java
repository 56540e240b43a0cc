// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growing byte buffer with a reader index.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/**
 * Unlike Minecraft's, which wraps a Netty buffer, this one takes no constructor arguments.
 */
public class RegistryFriendlyByteBuf {
  private final ByteArrayOutputStream written = new ByteArrayOutputStream();
  private int readerIndex;

  public void writeBytes(byte[] bytes) { written.writeBytes(bytes); }
  public void readBytes(byte[] target) {
    if (target.length > readableBytes()) throw new IndexOutOfBoundsException(target.length + " bytes wanted, " + readableBytes() + " readable");
    System.arraycopy(written.toByteArray(), readerIndex, target, 0, target.length);
    readerIndex += target.length;
  }
  public int readableBytes() { return written.size() - readerIndex; }
}
