// Stand-in for Minecraft's ByteBufCodecs: a UTF-8 string behind a four-byte length.
package net.minecraft.network.codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
  public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    // The stub uses a fixed four-byte length with no length limit, unlike Minecraft's VarInt
    // prefix and maximum length.
    buffer.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
    buffer.writeBytes(bytes);
  }, buffer -> {
    byte[] length = new byte[4];
    buffer.readBytes(length);
    byte[] bytes = new byte[ByteBuffer.wrap(length).getInt()];
    buffer.readBytes(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  });

  private ByteBufCodecs() {}
}
