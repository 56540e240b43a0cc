// Stand-in for Minecraft's PlayerInfo: a player in the tab list, with a skin named after the player.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.Locale;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
  private final GameProfile profile;

  public PlayerInfo(GameProfile profile) { this.profile = profile; }
  public PlayerSkin getSkin() { return new PlayerSkin(ResourceLocation.fromNamespaceAndPath("minecraft", "skins/" + profile.getName().toLowerCase(Locale.ROOT))); }
}
