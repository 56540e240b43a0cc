// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public class Player {
  private final GameProfile profile;

  /**
   * Minecraft's also takes a level, position and yaw.
   */
  public Player(GameProfile profile) { this.profile = profile; }
  public UUID getUUID() { return profile.getId(); }
  public GameProfile getGameProfile() { return profile; }
}
