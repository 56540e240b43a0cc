// Stand-in for Minecraft's client: the current screen, which it prints as it opens, and the connection to the server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.texture.TextureManager;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
  private static Minecraft instance;
  public Screen screen;
  public final Font font = new Font();
  public ServerData currentServer;
  public ClientPacketListener connection;
  private final TextureManager textureManager = new TextureManager();

  public Minecraft() { instance = this; }
  public static Minecraft getInstance() { return instance; }
  public ServerData getCurrentServer() { return currentServer; }
  public TextureManager getTextureManager() { return textureManager; }
  public ClientPacketListener getConnection() { return connection; }

  /** Initialises the screen at the GUI size of a 1920 x 1080 window at GUI scale 4 (480 x 270) and draws it, unless its init opened another. */
  public void setScreen(Screen next) {
    screen = next;
    if (next == null) { System.out.println("(no screen)"); return; }
    next.init(this, 480, 270);
    if (screen == next) render();
  }
  public void render() {
    GuiGraphics graphics = new GuiGraphics();
    System.out.println("--- " + screen.getClass().getSimpleName() + " ---");
    screen.render(graphics, 0, 0, 0);
    NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics));
  }
}
