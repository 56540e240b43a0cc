// Stand-in for FML's ModContainer: keeps the configs that the mod registers.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
  private final String modId;
  public final List<ModConfig> configs = new ArrayList<>();

  public ModContainer(String modId) { this.modId = modId; }
  public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) { configs.add(new ModConfig(type, spec, modId, fileName)); }
}
