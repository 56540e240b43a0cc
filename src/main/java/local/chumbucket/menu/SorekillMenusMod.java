/*
 * Registers a client config and a server config under separate file names, hooks up network
 * registration, and passes this mod's loaded server config to MenuConfig whenever the config loads
 * or reloads.
 */
package local.chumbucket.menu;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

@Mod(SorekillMenusMod.MOD_ID)
public final class SorekillMenusMod {
  public static final String MOD_ID = "sorekillmenus";
  public SorekillMenusMod(IEventBus modBus, ModContainer container) {
    container.registerConfig(ModConfig.Type.CLIENT, MenuConfig.CLIENT_SPEC, MOD_ID + "-client.toml");
    container.registerConfig(ModConfig.Type.SERVER, MenuConfig.SERVER_SPEC, MOD_ID + "-server.toml");
    modBus.addListener(MenuNetwork::register);
    modBus.addListener(SorekillMenusMod::configEvent);
  }
  /**
   * Configs of other mods and this mod's client config are ignored.
   */
  private static void configEvent(ModConfigEvent event) { if (event.getConfig().getType() == ModConfig.Type.SERVER && event.getConfig().getModId().equals(MOD_ID)) MenuConfig.attachServerConfig(event.getConfig().getLoadedConfig()); }
}
