/*
 * Covers the informational menus: the two rule lists, the random-teleport menu with its three
 * dimension commands, and the website menu, whose link must not open when it is an ftp link or
 * contains a space. Menus are opened by client commands, by server-side commands and by clicking
 * through the main menu, and each way must give the same buttons.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InfoMenusTest {
  @Test void rulesListBothConfiguredListsAndBackReturns(@TempDir Path dir) throws Exception {
    // Only the chat list is configured, so the server rules keep their generated defaults.
    HostRun run = new HostRun(dir, "[rules]\nchat = [\"Be kind\"]\n");
    assertEquals(List.of("Server Rules", "Chat Rules", "Back"), HostRun.buttons(run.input("/help", "click Rules")));
    String server = run.input("click Server Rules");
    // Server rules show the defaults with bullet marks and none of the chat rules.
    assertTrue(server.contains("text ▪ No Hacked Clients\n") && server.contains("text ▪ No Advertising\n") && !server.contains("Be kind"), server);
    // Back from a list returns to the rules menu it came from.
    assertEquals(List.of("Server Rules", "Chat Rules", "Back"), HostRun.buttons(run.input("click Back")));
    // The single chat rule is followed directly by the Back button.
    assertTrue(run.input("click Chat Rules").contains("text ▪ Be kind\n  [1] Back"));
    // /rules opens the rules menu directly, and its Back still leads to the main menu.
    assertEquals(MainMenuTest.DEFAULT_MENU, HostRun.buttons(run.input("/rules", "click Back")));
  }

  @Test void randomTeleportOpensFromEveryWayAndRunsTheConfiguredCommands(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, "[commands]\nrtpEnd = \"rtp end\"\n");
    // The same buttons and icons are expected from the client command, the server command and the
    // main menu's RTP button.
    for (String[] way : List.of(new String[] {"/rtp"}, new String[] {"server /rtp"}, new String[] {"/help", "click RTP"})) {
      String menu = run.input(way);
      assertEquals(List.of("Overworld", "Nether", "End", "Back"), HostRun.buttons(menu));
      assertTrue(menu.contains("item grass_block @") && menu.contains("item netherrack @") && menu.contains("item end_stone @"), menu);
    }
    // Overworld and Nether use their default commands; End was overridden in the config.
    assertTrue(run.input("click Overworld").startsWith("[chat] Unknown or incomplete command: sorekillrtp:rtp smp overworld\n"));
    assertTrue(run.input("click Nether").startsWith("[chat] Unknown or incomplete command: sorekillrtp:rtp smp nether\n"));
    assertTrue(run.input("click End").startsWith("[chat] Unknown or incomplete command: rtp end\n"));
  }

  @Test void websiteButtonOpensOnlyHttpLinks(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    // Four commands all open the same website menu.
    for (String command : List.of("/store", "/website", "/discord", "/vote")) assertEquals(List.of("www.examplenetwork.example", "Back"), HostRun.buttons(run.input(command)));
    run.input("/help", "click Website");
    // A valid link is handed to the browser, shown as a [browser] line.
    assertTrue(run.input("click 1").startsWith("[browser] https://www.examplenetwork.example\n"));
    for (String url : List.of("ftp://files.example", "http://bad link")) {
      // Each bad link gets its own game folder, named by the link's first three characters, so the
      // configs do not clash.
      HostRun other = new HostRun(dir.resolve(url.substring(0, 3)), "[website]\nurl = \"" + url + "\"\n");
      String clicked = other.input("/website", "click 1");
      // The menu still opens, but a click prints no [browser] line.
      assertTrue(clicked.contains("[1] www.examplenetwork.example") && !clicked.contains("[browser]"), clicked);
    }
  }
}
