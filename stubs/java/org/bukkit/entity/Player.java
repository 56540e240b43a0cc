// Stand-in for Bukkit's Player: the permissions granted to an online player.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player {
  private final UUID id;
  public final Set<String> permissions = ConcurrentHashMap.newKeySet();

  public Player(UUID id) { this.id = id; }
  public UUID getUniqueId() { return id; }
  /**
   * Only exact listed nodes count, while Bukkit also applies permission defaults and children.
   */
  public boolean hasPermission(String node) { return permissions.contains(node); }
  public Set<PermissionAttachmentInfo> getEffectivePermissions() { return permissions.stream().map(node -> new PermissionAttachmentInfo(node, true)).collect(Collectors.toSet()); }
}
