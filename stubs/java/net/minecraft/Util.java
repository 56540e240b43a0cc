// Stand-in for Minecraft's Util: opening a link prints it, since the browser is the host's.
package net.minecraft;

import java.net.URI;

public class Util {
  public static OS getPlatform() { return OS.LINUX; }

  public enum OS {
    LINUX;
    public void openUri(URI uri) { System.out.println("[browser] " + uri); }
  }
}
