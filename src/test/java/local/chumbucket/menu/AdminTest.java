/*
 * Checks the server side of the mod. It edits the generated server config on disk and runs
 * "/sorekillmenu reload" as Dev, checks the permission level needed for that, the server-side menu
 * commands and how disabledButtons entries are matched. edit works on the file the host writes at
 * start, so it must run after the HostRun is built and before the reload.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminTest {
  /**
   * Plain text replacement: a from string absent from the file leaves it unchanged without error,
   * so edits must quote the generated defaults exactly.
   */
  static void edit(Path dir, String from, String to) throws Exception {
    Path file = dir.resolve("config/sorekillmenus-server.toml");
    Files.writeString(file, Files.readString(file).replace(from, to));
  }

  @Test void reloadAppliesTheEditedFileAndSyncsEveryPlayer(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    edit(dir, "pauseButtonText = \"Example Network\"", "pauseButtonText = \"Lobby\"");
    edit(dir, "disabledButtons = [\"sell\", \"pay\", \"leaderboards\", \"settings\"]", "disabledButtons = [\"rules\", \"website\", \"homes\", \"rtp\", \"auction\", \"essence\", \"teleport\", \"stats\", \"leaderboards\", \"settings\", \"private-server\"]");
    // Alex joins first so a second player is online during the reload; the output must end with
    // the confirmation.
    assertTrue(run.input("join Alex", "server /sorekillmenu reload").endsWith("\n[chat] SorekillMenus server configuration reloaded.\n"));
    // The pause button shows the reloaded text in capitals.
    assertTrue(HostRun.buttons(run.input("pause")).contains("LOBBY"));
    // Every main button but Sell and Pay is named in the edited list.
    assertEquals(List.of("Sell", "Pay"), HostRun.buttons(run.input("/help")));
  }

  @Test void reloadCorrectsInvalidValuesAndIsRefusedOrReportsFailure(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    // Turns the first rule into the number 5, a value of the wrong type.
    edit(dir, "\"No Hacked Clients\",", "5,");
    edit(dir, "title = \"Example Network\"\n", "");
    run.input("server /sorekillmenu reload");
    // The wrong-typed rule comes back as its default text.
    assertTrue(run.input("/rules", "click Server Rules").contains("text ▪ No Hacked Clients"));
    // The removed title comes back as the default, shown in capitals.
    assertTrue(run.input("/help").contains("text EXAMPLE NETWORK"));
    // At level 1 the reload node's requirement fails, so the dispatcher matches no whole command
    // and echoes the full input as unknown; nothing else is printed.
    assertEquals("[chat] Unknown or incomplete command: sorekillmenu reload\n", run.input("op 1", "server /sorekillmenu reload"));
    // Leaves a table header unclosed, which makes the file invalid TOML.
    edit(dir, "[website]", "[website");
    // At level 2 the command runs, but parsing fails and the reply starts with the failure text.
    assertTrue(run.input("op 2", "server /sorekillmenu reload").startsWith("[chat] Could not reload SorekillMenus: "));
  }

  @Test void serverSideMenuCommandsOpenMenusUnlessDisabled(@TempDir Path dir) throws Exception {
    // Only stats is disabled, so /stats must print nothing while the other menus open from server
    // commands.
    HostRun run = new HostRun(dir, "disabledButtons = [\"stats\"]\n");
    assertTrue(run.input("server /help").contains("text EXAMPLE NETWORK"));
    assertTrue(run.input("server /homes").contains("text HOMES"));
    assertTrue(run.input("server /rules").contains("[1] Server Rules"));
    assertTrue(run.input("server /rtp").contains("[1] Overworld"));
    assertTrue(run.input("server /store").contains("[1] www.examplenetwork.example"));
    assertEquals("", run.input("server /stats"));
    // With no home of that name, the home command reports it instead of opening a menu.
    assertEquals("[chat] Could not find the home Base Camp\n", run.input("server /home Base Camp"));
  }

  @Test void disabledActionsAreIgnoredByTheServer(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    // Empty input clears what start-up printed, so the final check sees only what the two requests
    // cause.
    run.input();
    // These requests go straight to the server without any button; sell and pay are disabled by
    // the generated default config.
    PacketDistributor.sendToServer(new MenuNetwork.Request("sell", "", ""));
    PacketDistributor.sendToServer(new MenuNetwork.Request("pay", "Bob", "5"));
    assertEquals("", run.input());
  }

  @Test void disabledButtonsMatchActionsByCanonicalName(@TempDir Path dir) throws Exception {
    // Entries name actions by other spellings: Players, Random Teleport, essence shop and PRIVATE
    // remove Teleport, RTP, Essence Shop and Private Server, so matching ignores case and accepts
    // alternate names.
    HostRun run = new HostRun(dir, "disabledButtons = [\"Players\", \"Random Teleport\", \"essence shop\", \"PRIVATE\"]\n");
    assertEquals(List.of("Rules", "Website", "Homes", "Auction", "Sell", "Pay", "Stats", "Leaderboards", "Settings"), HostRun.buttons(run.input("/help")));
  }
}
