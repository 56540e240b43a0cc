/*
 * Checks how the main menu is built and opened: its default buttons and layout, and how custom
 * labels, disabled actions, the homes switch and a server icon change it. It also checks where the
 * mod's button sits on the pause screen and when it shows. That button depends on what the server
 * syncs, so it disappears on logout and returns on login. The client config supplies its text only
 * when the server's text is empty.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.screens.PauseScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainMenuTest {
  /**
   * The generated config disables sell, pay, leaderboards and settings, leaving these nine in this
   * order.
   */
  static final List<String> DEFAULT_MENU = List.of("Rules", "Website", "Homes", "RTP", "Auction", "Essence Shop", "Teleport", "Stats", "Private Server");

  @Test void mainMenuOpensFromBothCommandsAndThePauseButton(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, "title = \"Lobby Hub\"\n");
    // /help, /sorekillmenu and the pause button must all open the same menu.
    for (String[] way : List.of(new String[] {"/help"}, new String[] {"/sorekillmenu"}, new String[] {"pause", "click EXAMPLE NETWORK"})) {
      String menu = run.input(way);
      assertEquals(DEFAULT_MENU, HostRun.buttons(menu));
      // The title comes from the config in capitals, and RTP, the fourth button, has a fixed
      // position and size.
      assertTrue(menu.contains("[4] RTP @7,104 150x20") && menu.contains("text LOBBY HUB"), menu);
    }
  }

  @Test void labelsDisabledActionsHomesSwitchAndIconShapeTheMainMenu(@TempDir Path dir) throws Exception {
    // A 64x64 server-icon.png in the game folder gives the host's server entry its icon bytes.
    ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", dir.resolve("server-icon.png").toFile());
    // Custom labels rename the first two buttons in order, stats is disabled and homes is switched
    // off, which removes the Homes button; Sell, Pay, Leaderboards and Settings return because
    // this disabledButtons line replaces the default.
    HostRun run = new HostRun(dir, "mainButtonLabels = [\"Regeln\", \"Web\"]\ndisabledButtons = [\"stats\"]\n[homes]\nenabled = false\n");
    String menu = run.input("/help");
    assertEquals(List.of("Regeln", "Web", "RTP", "Auction", "Essence Shop", "Sell", "Pay", "Teleport", "Leaderboards", "Settings", "Private Server"), HostRun.buttons(menu));
    // With an icon, the menu draws the server image instead of the title text.
    assertTrue(menu.contains("image minecraft:servers/") && !menu.contains("text EXAMPLE NETWORK"), menu);
    String pause = run.input("pause");
    // The pause button keeps its place but has an empty label, with the 16x16 icon drawn on it.
    assertTrue(pause.contains("[7]  @244,147 98x20") && pause.contains("/icon @285,149 16x16"), pause);
    run.input("logout");
  }

  @Test void pauseButtonSitsUnderModsAndOpensTheMainMenu(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    String pause = run.input("pause");
    // The mod's button, the seventh, sits under Mods with the same x and width, while Disconnect
    // below keeps the full width.
    assertTrue(pause.contains("[5] Mods @244,123 98x20") && pause.contains("[7] EXAMPLE NETWORK @244,147 98x20"), pause);
    assertTrue(pause.contains("[6] Disconnect @138,171 204x20"), pause);
    assertEquals(DEFAULT_MENU, HostRun.buttons(run.input("click 7")));
  }

  @Test void pauseButtonTakesTheFixedSlotWithoutModsAndIsHiddenWhenDisabled(@TempDir Path dir) throws Exception {
    Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("sorekillmenus-client.toml"), "pauseButtonText = \"Home Net\"\n");
    HostRun run = new HostRun(dir, "pauseButtonText = \"\"\n");
    // A pause screen built with false has no regular buttons, so the mod's button falls to a fixed
    // slot as the only one.
    run.host.minecraft.setScreen(new PauseScreen(false));
    // The server's empty text gives way to the client config's text, shown in capitals.
    assertTrue(run.input().contains("[1] HOME NET @138,211 204x20"));
    // With enabled = false the button is hidden.
    assertFalse(new HostRun(dir.resolve("off"), "enabled = false\n").input("pause").contains("EXAMPLE NETWORK"));
  }

  @Test void logoutRemovesThePauseButtonUntilTheServerSyncsAgain(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    // Without a server sync, only the six regular pause buttons remain.
    assertEquals(6, HostRun.buttons(run.input("logout", "pause")).size());
    assertTrue(HostRun.buttons(run.input("login", "pause")).contains("EXAMPLE NETWORK"));
  }
}
