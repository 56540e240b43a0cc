// Stand-in for Minecraft's Component: plain text; styles are not kept, since the host prints text without them.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
  private final String text;

  private Component(String text) { this.text = text; }
  public static Component literal(String text) { return new Component(text); }
  public static Component empty() { return new Component(""); }
  public String getString() { return text; }
  public Component withStyle(ChatFormatting... formats) { return this; }
}
