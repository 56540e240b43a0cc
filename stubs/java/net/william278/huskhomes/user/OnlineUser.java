// Stand-in for HuskHomes' OnlineUser.
package net.william278.huskhomes.user;

import java.util.UUID;

public record OnlineUser(UUID uuid) {}
