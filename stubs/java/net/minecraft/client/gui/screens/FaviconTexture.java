// Stand-in for Minecraft's FaviconTexture: a server icon, which must be 64 x 64.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class FaviconTexture implements AutoCloseable {
  private final ResourceLocation textureLocation;
  private NativeImage image;

  private FaviconTexture(ResourceLocation textureLocation) { this.textureLocation = textureLocation; }
  public static FaviconTexture forServer(TextureManager textures, String name) {
    return new FaviconTexture(ResourceLocation.fromNamespaceAndPath("minecraft", "servers/" + Integer.toHexString(name.hashCode()) + "/icon"));
  }
  /**
   * This stub only keeps the image, while Minecraft's FaviconTexture also uploads it as a texture
   * under textureLocation.
   */
  public void upload(NativeImage image) {
    if (image.getWidth() != 64 || image.getHeight() != 64) throw new IllegalArgumentException("Icon must be 64x64");
    this.image = image;
  }
  public ResourceLocation textureLocation() { return textureLocation; }
  @Override public void close() { image = null; }
}
