/*
 * Checks start-up. The host writes both config files with their comments and defaults, and the mod
 * registers its three network payloads, which the host prints sorted by id. The joining player Dev
 * is synced, so the pause screen carries the server's button.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
  @Test void startWritesBothConfigsRegistersThePayloadsAndSyncsTheJoiningPlayer(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    String started = run.input();
    String server = Files.readString(dir.resolve("config/sorekillmenus-server.toml"));
    String client = Files.readString(dir.resolve("config/sorekillmenus-client.toml"));
    assertTrue(server.contains("#Controls whether clients show the pause-menu button.\nenabled = true"), server);
    assertTrue(server.contains("title = \"Example Network\"") && server.contains("slots = 8"), server);
    // The client file's pause text is only a fallback, and the server's value replaces it once
    // connected.
    assertTrue(client.contains("#Legacy fallback; connected servers override this value.\npauseButtonText = \"Sorekill Menu\""), client);
    assertTrue(started.contains("payloads: [sorekillmenus:network, sorekillmenus:open, sorekillmenus:request]"), started);
    assertTrue(HostRun.buttons(run.input("pause")).contains("EXAMPLE NETWORK"));
  }
}
