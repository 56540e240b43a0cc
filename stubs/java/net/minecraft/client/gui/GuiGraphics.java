// Stand-in for Minecraft's GuiGraphics: prints what it draws, text without its formatting codes.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
  /** Buttons and edit boxes drawn so far this frame, for their numbers. */
  public int buttons, editBoxes;

  public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
    System.out.println("  image " + texture + " @" + x + "," + y + " " + width + "x" + height);
  }
  public void renderItem(ItemStack stack, int x, int y) { System.out.println("  item " + stack.getItem() + " @" + x + "," + y); }
  public int drawString(Font font, String text, int x, int y, int color) { System.out.println("  text " + text.replaceAll("§.", "")); return x; }
  public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x, y, color); }
  public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x, y, color); }
}
