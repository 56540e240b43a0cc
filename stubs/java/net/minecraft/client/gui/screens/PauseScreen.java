// Stand-in for Minecraft's pause menu with NeoForge's Mods button; without the menu (F3+Esc) it has no buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
  private final boolean showPauseMenu;

  public PauseScreen(boolean showPauseMenu) { super(Component.literal("Game Menu")); this.showPauseMenu = showPauseMenu; }
  /**
   * The stub adds fewer buttons than Minecraft's menu, which also has feedback, bug-report and LAN
   * buttons, and only Back to Game does anything here, while Minecraft's buttons open their
   * screens or disconnect.
   */
  @Override protected void init() {
    if (!showPauseMenu) return;
    int left = width / 2 - 102, right = width / 2 + 4, top = height / 4 + 8;
    addRenderableWidget(Button.builder(Component.literal("Back to Game"), b -> minecraft.setScreen(null)).bounds(left, top, 204, 20).build());
    addRenderableWidget(Button.builder(Component.literal("Advancements"), b -> {}).bounds(left, top + 24, 98, 20).build());
    addRenderableWidget(Button.builder(Component.literal("Statistics"), b -> {}).bounds(right, top + 24, 98, 20).build());
    addRenderableWidget(Button.builder(Component.literal("Options..."), b -> {}).bounds(left, top + 48, 98, 20).build());
    addRenderableWidget(Button.builder(Component.literal("Mods"), b -> {}).bounds(right, top + 48, 98, 20).build());
    addRenderableWidget(Button.builder(Component.literal("Disconnect"), b -> {}).bounds(left, top + 72, 204, 20).build());
  }
  @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    super.render(graphics, mouseX, mouseY, partialTick);
    graphics.drawCenteredString(font, getTitle(), width / 2, 40, -1);
  }
}
