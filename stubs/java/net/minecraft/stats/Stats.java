// Stand-in for Minecraft's Stats: the custom statistics that the mod reads.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public final class Stats {
  /**
   * Unlike Minecraft's, this stat type and these ids are never registered in a registry.
   */
  public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
  public static final ResourceLocation PLAY_TIME = ResourceLocation.fromNamespaceAndPath("minecraft", "play_time");
  public static final ResourceLocation PLAYER_KILLS = ResourceLocation.fromNamespaceAndPath("minecraft", "player_kills");
  public static final ResourceLocation DEATHS = ResourceLocation.fromNamespaceAndPath("minecraft", "deaths");
  public static final ResourceLocation MOB_KILLS = ResourceLocation.fromNamespaceAndPath("minecraft", "mob_kills");

  private Stats() {}
}
