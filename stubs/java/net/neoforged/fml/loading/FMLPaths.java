// Stand-in for FML's FMLPaths: the config folder under the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
  CONFIGDIR;

  private static Path gameDir = Path.of(".");

  public static void loadAbsolutePaths(Path gameDirectory) { gameDir = gameDirectory.toAbsolutePath(); }
  public Path get() { return gameDir.resolve("config"); }
}
