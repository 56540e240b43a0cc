// Stand-in for Minecraft's Items: the ones the mod's screens show.
package net.minecraft.world.item;

/**
 * Bare items, unlike Minecraft's, which are registered.
 */
public final class Items {
  public static final Item LIME_DYE = new Item("lime_dye");
  public static final Item GRAY_DYE = new Item("gray_dye");
  public static final Item RED_DYE = new Item("red_dye");
  public static final Item RED_BED = new Item("red_bed");
  public static final Item GRASS_BLOCK = new Item("grass_block");
  public static final Item NETHERRACK = new Item("netherrack");
  public static final Item END_STONE = new Item("end_stone");

  private Items() {}
}
