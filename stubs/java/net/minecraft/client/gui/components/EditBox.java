// Stand-in for Minecraft's EditBox: drawn as its number and its value, or its hint while empty.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
  private String value = "";
  private Component hint;
  private Consumer<String> responder;

  public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }
  public String getValue() { return value; }
  /**
   * This stub has no filter and no 32-character limit, unlike Minecraft's EditBox, which cuts
   * longer values before storing them and calling the responder.
   */
  public void setValue(String value) { this.value = value; if (responder != null) responder.accept(value); }
  public void setHint(Component hint) { this.hint = hint; }
  public void setResponder(Consumer<String> responder) { this.responder = responder; }
  @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    String shown = !value.isEmpty() ? "\"" + value + "\"" : hint != null ? "(" + hint.getString() + ")" : "\"\"";
    System.out.println("  <" + ++graphics.editBoxes + "> " + shown + " " + bounds());
  }
}
