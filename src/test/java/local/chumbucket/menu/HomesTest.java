/*
 * Exercises the homes menu against the HuskHomes plugin that the host registers with Bukkit. The
 * tests create, visit and delete a home, run the home command by name and check how the number of
 * free slots is chosen. slots counts the "[Create new home]" buttons on the last screen, which is
 * how each test reads the home limit minus the homes already set.
 */
package local.chumbucket.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import net.william278.huskhomes.BukkitHuskHomes;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HomesTest {
  static long slots(String printed) { return Collections.frequency(HostRun.buttons(printed), "[Create new home]"); }

  @Test void homesAreCreatedVisitedAndDeletedThroughHuskHomes(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    // With nothing changed, the host's HuskHomes configuration yields ten slots.
    assertEquals(10, slots(run.input("/homes")));
    run.input("click 1");
    // Confirm with the name box still empty keeps the text screen open, so the output starts with
    // its header.
    assertTrue(run.input("click Confirm").startsWith("--- TextScreen ---"));
    assertTrue(run.input("type 1 Base Camp", "click Confirm").contains("[chat] Set your home Base Camp"));
    String homes = run.input("/homes");
    // The new home takes the first slot, ahead of the empty ones.
    assertEquals(List.of("Base Camp", "[Create new home]"), HostRun.buttons(homes).subList(0, 2));
    // A set home is marked with lime dye and an empty slot with gray dye.
    assertTrue(homes.contains("item lime_dye @13,72") && homes.contains("item gray_dye @169,72"), homes);
    // Clicking a home teleports there and closes the menu.
    assertTrue(run.input("click Base Camp").contains("[chat] Teleported to your home Base Camp\n(no screen)"));
    assertEquals(List.of("Delete Base Camp", "Back"), HostRun.buttons(run.input("/homes", "click Manage Homes")));
    // Back returns to the homes menu, now with nine free slots out of ten.
    assertEquals(9, slots(run.input("click Back")));
    assertTrue(run.input("click Manage Homes", "click Delete Base Camp").contains("[chat] Deleted your home Base Camp"));
  }

  @Test void homeByNameRunsHuskHomesAsThePlayer(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    // The home is set through HuskHomes' own command so that the mod's home command has one to
    // find.
    run.input("server /huskhomes:sethome Base Camp");
    assertEquals("[chat] Teleported to your home Base Camp\n", run.input("/home Base Camp"));
    assertEquals("[chat] Teleported to your home Base Camp\n", run.input("server /home Base Camp"));
  }

  @Test void homeLimitFollowsPermissionRankHuskHomesDefaultAndFallback(@TempDir Path dir) throws Exception {
    HostRun run = new HostRun(dir, null);
    ((BukkitHuskHomes) Bukkit.getPluginManager().getPlugin("HuskHomes")).getConfig().set("general.max_homes", 5);
    assertEquals(5, slots(run.input("/homes")));
    // With max_homes.3 and max_homes.1 both granted, the limit is the larger value, 3, which
    // overrides the configured 5.
    assertEquals(3, slots(run.input("perm huskhomes.max_homes.3", "perm huskhomes.max_homes.1", "/homes")));
    run.input("server /huskhomes:sethome a", "server /huskhomes:sethome b", "server /huskhomes:sethome c", "server /huskhomes:sethome d");
    // Four homes against a limit of three: all are still listed, but no create slot remains.
    assertEquals(List.of("a", "b", "c", "d", "Manage Homes", "Back"), HostRun.buttons(run.input("/homes")));
    // Removing every plugin takes HuskHomes away, so the limit falls back to the mod's own slots
    // setting, 8 by default.
    Bukkit.getPluginManager().plugins.clear();
    assertEquals(8, slots(run.input("/homes")));
  }
}
