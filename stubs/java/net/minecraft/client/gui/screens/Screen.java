// Stand-in for Minecraft's Screen: widgets drawn over the background, and NeoForge's ScreenEvent.Init.Post after init.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
  protected Minecraft minecraft;
  protected Font font;
  public int width, height;
  private final Component title;
  private final List<GuiEventListener> children = new ArrayList<>();
  private final List<Renderable> renderables = new ArrayList<>();

  protected Screen(Component title) { this.title = title; }
  public Component getTitle() { return title; }
  public List<GuiEventListener> children() { return children; }

  public final void init(Minecraft minecraft, int width, int height) {
    this.minecraft = minecraft; font = minecraft.font; this.width = width; this.height = height;
    children.clear(); renderables.clear();
    init();
    // Only Init.Post is posted in this stub, unlike NeoForge, which also posts
    // ScreenEvent.Init.Pre before init() runs.
    NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addWidget));
  }
  protected void init() {}
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBackground(graphics, mouseX, mouseY, partialTick); for (Renderable renderable : List.copyOf(renderables)) renderable.render(graphics, mouseX, mouseY, partialTick); }
  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { System.out.println("  background"); }
  protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) { addWidget(widget); return widget; }
  protected <T extends Renderable> T addRenderableOnly(T renderable) { renderables.add(renderable); return renderable; }
  protected void removeWidget(GuiEventListener widget) { children.remove(widget); renderables.remove(widget); }
  private void addWidget(GuiEventListener widget) { children.add(widget); if (widget instanceof Renderable renderable) renderables.add(renderable); }
}
