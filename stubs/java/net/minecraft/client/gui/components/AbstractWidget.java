// Stand-in for Minecraft's AbstractWidget: bounds and a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
  protected int x, y, width, height;
  /**
   * Final in this stub, unlike Minecraft's AbstractWidget, whose message can be changed with
   * setMessage.
   */
  private final Component message;

  protected AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; }
  public Component getMessage() { return message; }
  public int getX() { return x; }
  public int getY() { return y; }
  public void setY(int y) { this.y = y; }
  public int getWidth() { return width; }
  protected String bounds() { return "@" + x + "," + y + " " + width + "x" + height; }
}
