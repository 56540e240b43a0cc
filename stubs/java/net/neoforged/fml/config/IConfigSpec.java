// Stand-in for FML's IConfigSpec: checks, corrects and takes a loaded config.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableCommentedConfig;

public interface IConfigSpec {
  boolean isCorrect(UnmodifiableCommentedConfig config);
  int correct(CommentedConfig config);
  void acceptConfig(ILoadedConfig config);

  interface ILoadedConfig { CommentedConfig config(); }
}
