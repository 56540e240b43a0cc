// Stand-in for Blaze3D's NativeImage: a decoded PNG.
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

/**
 * Holds no native memory and has no close(), unlike Blaze3D's AutoCloseable NativeImage.
 */
public class NativeImage {
  private final BufferedImage image;

  private NativeImage(BufferedImage image) { this.image = image; }
  public static NativeImage read(InputStream in) throws IOException {
    BufferedImage image = ImageIO.read(in);
    if (image == null) throw new IOException("Not an image");
    return new NativeImage(image);
  }
  public int getWidth() { return image.getWidth(); }
  public int getHeight() { return image.getHeight(); }
}
