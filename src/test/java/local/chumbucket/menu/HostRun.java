package local.chumbucket.menu;

import example.ExampleHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The example host as a player drives it: input lines in, what it printed out. */
final class HostRun {
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  final ExampleHost host;

  /** Starts the host in the game folder, after writing the server config's start when one is given. */
  HostRun(Path gameDir, String serverToml) throws Exception {
    if (serverToml != null) Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("sorekillmenus-server.toml"), serverToml);
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    host = new ExampleHost(gameDir);
  }

  /** Feeds the lines ("wait" runs a task that another thread handed the server) and returns what was printed since the last call. */
  String input(String... lines) throws Exception {
    for (String line : lines) if (line.equals("wait")) host.server.runTask(10_000); else host.input(line);
    String out = printed.toString(StandardCharsets.UTF_8);
    printed.reset();
    return out;
  }

  /** The labels of the buttons of the last screen printed. */
  static List<String> buttons(String printed) {
    return printed.substring(printed.lastIndexOf("--- ")).lines().filter(line -> line.matches(" *\\[\\d+].*")).map(line -> line.replaceAll(" *\\[\\d+] (.*) @.*", "$1").trim()).toList();
  }
}
