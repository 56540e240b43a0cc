// Stand-in for NeoForge's ModConfigSpec: typed values at dotted paths with defaults, comments and validation.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableCommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
  private final List<ConfigValue<?>> values;
  private ILoadedConfig loadedConfig;

  private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
  @Override public boolean isCorrect(UnmodifiableCommentedConfig config) { return values.stream().allMatch(value -> value.validator.test(config.get(value.path))); }
  /** Puts every missing or invalid value back to its default and sets the comments; returns how many values were corrected. */
  @Override public int correct(CommentedConfig config) {
    int corrected = 0;
    for (ConfigValue<?> value : values) {
      if (!value.validator.test(config.get(value.path))) { config.set(value.path, value.defaultValue); corrected++; }
      if (value.comment != null) config.setComment(value.path, value.comment);
    }
    return corrected;
  }
  @Override public void acceptConfig(ILoadedConfig config) { loadedConfig = config; }

  public static class Builder {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;

    /** The comment of the next value defined. */
    public Builder comment(String comment) { this.comment = comment; return this; }
    public <T> ConfigValue<T> define(String path, T defaultValue) { return add(new ConfigValue<>(path, defaultValue, value -> defaultValue.getClass().isInstance(value))); }
    public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
    public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, defaultValue, min, max)); }
    public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
      return add(new ConfigValue<>(path, defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
    }
    public ModConfigSpec build() {
      ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
      values.forEach(value -> value.spec = spec);
      return spec;
    }
    private <V extends ConfigValue<?>> V add(V value) { ((ConfigValue<?>) value).comment = comment; comment = null; values.add(value); return value; }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    private final String path;
    private final T defaultValue;
    private final Predicate<Object> validator;
    private String comment;
    private ModConfigSpec spec;

    ConfigValue(String path, T defaultValue, Predicate<Object> validator) { this.path = path; this.defaultValue = defaultValue; this.validator = validator; }
    /** The value in the config that the spec accepted, else the default. */
    @SuppressWarnings("unchecked")
    @Override public T get() {
      // Before a config is loaded this gives the default, where NeoForge's ConfigValue.get throws
      // an IllegalStateException.
      Object value = spec.loadedConfig == null ? null : spec.loadedConfig.config().get(path);
      return value == null ? defaultValue : (T) value;
    }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, value -> value instanceof Boolean); }
  }

  public static class IntValue extends ConfigValue<Integer> {
    IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, value -> value instanceof Integer number && number >= min && number <= max); }
  }
}
