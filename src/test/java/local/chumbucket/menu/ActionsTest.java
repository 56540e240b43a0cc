/*
 * Drives the menu's action screens through HostRun and reads back which server command each button
 * ran. The host's dispatcher answers input it cannot match with "Unknown or incomplete command: "
 * followed by the whole input, so that chat line carries the exact command text a button sent.
 * Each test builds a fresh host in its own temporary folder, sometimes seeding the server config
 * first. The tests cover the teleport list, the payment form, the configurable command buttons and
 * the permission check on the private server.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionsTest {
  /**
   * Server config whose only line empties disabledButtons; the generated default disables sell,
   * pay, leaderboards and settings, so the Pay and Sell tests need this.
   */
  static final String ALL_ENABLED = "disabledButtons = []\n";

  @Test void teleportListsOtherPlayersFiltersAndSendsRequests(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    String list = run.input("join Alex", "join steve", "join Bob", "/help", "click Teleport");
    // Other players are listed in name order, not join order (Bob before steve), between Send
    // Request and Back, and Dev, the player viewing the list, is left out.
    assertEquals(List.of("Send Request", "Alex", "Bob", "steve", "Back"), HostRun.buttons(list).stream().filter(b -> !b.equals("Zed")).toList());
    // Each name carries a 16x16 face taken from the skin texture, here Alex's.
    assertTrue(list.contains("face minecraft:skins/alex @144,128 16x16"), list);
    // Typing "b" in the first box leaves only Bob, so the filter ignores case; once filtered, Back
    // comes before the remaining name.
    assertEquals(List.of("Send Request", "Back", "Bob"), HostRun.buttons(run.input("type 1 b")));
    // Clicking a name sends "tpa <name>" and closes the screen, as the "(no screen)" line shows.
    assertTrue(run.input("click Bob").startsWith("[chat] Unknown or incomplete command: tpa Bob\n(no screen)"));
    run.input("/help", "click Teleport");
    // With the name box empty nothing is sent; the screen stays open and box 1 shows a prompt.
    assertTrue(run.input("click Send Request").contains("<1> (Please enter a name)"));
    assertTrue(run.input("type 1 steve", "click Send Request").contains("[chat] Unknown or incomplete command: tpa steve\n(no screen)"));
  }

  @Test void networkPlayersJoinTheTeleportListOnce(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    String list = run.input("join Alex", "proxy Zed Alex Dev", "/help", "click Teleport");
    // Alex, who is both joined and named by the proxy message, appears once, and Dev is left out
    // here too.
    assertEquals(List.of("Send Request", "Alex", "Zed", "Back"), HostRun.buttons(list));
  }

  @Test void payRunsPayWithNameAndAmountAndStaysOpen(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, ALL_ENABLED);
    String pay = run.input("/help", "click Pay");
    assertEquals(List.of("Confirm Payment", "Back"), HostRun.buttons(pay));
    // The PAY title must be drawn after the background, or it would be hidden.
    assertTrue(pay.lastIndexOf("text PAY") > pay.lastIndexOf("background"), pay);
    assertTrue(run.input("click Confirm Payment").contains("<1> (Please enter a name)"));
    // The amount is checked only after a name is given.
    assertTrue(run.input("type 1 Bob", "click Confirm Payment").contains("<2> (Please enter an amount)"));
    run.input("type 2 25");
    // After a payment the screen stays on PayScreen, unlike the teleport request, which closes it.
    assertTrue(run.input("click Confirm Payment").startsWith("[chat] Unknown or incomplete command: pay Bob 25\n--- PayScreen ---"));
    assertTrue(HostRun.buttons(run.input("click Back")).contains("Pay"));
  }

  @Test void commandButtonsRunTheConfiguredCommands(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, ALL_ENABLED + "[commands]\nsell = \"sell all\"\n");
    run.input("/help");
    // Sell uses the command overridden in the config; the other four use their defaults.
    for (String[] button : new String[][] {{"Auction", "auction house"}, {"Essence Shop", "shop essence"}, {"Sell", "sell all"}, {"Leaderboards", "leaderboards"}, {"Settings", "settings"}}) {
      assertTrue(run.input("click " + button[0]).startsWith("[chat] Unknown or incomplete command: " + button[1] + "\n"), button[0]);
    }
  }

  @Test void privateServerNeedsThePermission(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    String denied = run.input("/help", "click Private Server");
    assertTrue(denied.contains("text You don't have permission to join the private server") && denied.contains("text PERMISSION DENIED"), denied);
    // Once the permission node is granted and the menu reopened, the button warps instead of
    // showing the denial.
    assertTrue(run.input("perm serverpermissions.server.privatesmp", "/help", "click Private Server").contains("[chat] Unknown or incomplete command: huskhomes:warp cbsmp\n"));
  }
}
