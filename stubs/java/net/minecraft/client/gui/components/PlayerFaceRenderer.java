// Stand-in for Minecraft's PlayerFaceRenderer: prints the face it draws.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.PlayerSkin;

public class PlayerFaceRenderer {
  public static void draw(GuiGraphics graphics, PlayerSkin skin, int x, int y, int size) {
    System.out.println("  face " + skin.texture() + " @" + x + "," + y + " " + size + "x" + size);
  }
}
