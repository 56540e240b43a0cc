// Stand-in for FML's ModConfig: a mod's config file, loaded from the config folder and corrected by its spec.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.neoforged.fml.loading.FMLPaths;

public class ModConfig {
  public enum Type { CLIENT, SERVER }

  private final Type type;
  private final IConfigSpec spec;
  private final String modId, fileName;
  private IConfigSpec.ILoadedConfig loadedConfig;

  public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) { this.type = type; this.spec = spec; this.modId = modId; this.fileName = fileName; }
  public Type getType() { return type; }
  public String getModId() { return modId; }
  public IConfigSpec.ILoadedConfig getLoadedConfig() { return loadedConfig; }

  /** Reads the file (a missing one is created), writes it back corrected when the spec finds it wrong, and hands it to the spec. */
  public void load() throws IOException {
    Path path = FMLPaths.CONFIGDIR.get().resolve(fileName);
    Files.createDirectories(path.getParent());
    CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
    file.load();
    if (!spec.isCorrect(file)) { spec.correct(file); file.save(); }
    loadedConfig = () -> file;
    spec.acceptConfig(loadedConfig);
  }
}
