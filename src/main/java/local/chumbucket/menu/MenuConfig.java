/*
 * Declares two configuration specs for a pause-menu feature: a client spec with server addresses
 * and a fallback button text, and a server spec with labels, hidden actions, commands, stats
 * database settings, home slots and rule lists. Every value is defined once in the static
 * initializer and read through the public fields. A loaded server config must be handed in through
 * attachServerConfig before reloadServer can re-read the file and pour its values into that same
 * config object.
 */
package local.chumbucket.menu;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class MenuConfig {
	/**
	 * Null until attachServerConfig runs; both methods that touch it are synchronized on the
	 * class, so a reload never sees a half-set reference.
	 */
	private static IConfigSpec.ILoadedConfig loadedServerConfig;
	public static final ModConfigSpec CLIENT_SPEC;
	public static final ModConfigSpec SERVER_SPEC;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> SERVERS;
	public static final ModConfigSpec.ConfigValue<String> BUTTON_TEXT;

	public static final ModConfigSpec.ConfigValue<String> SERVER_BUTTON_TEXT;
	public static final ModConfigSpec.BooleanValue MENU_ENABLED;
	public static final ModConfigSpec.BooleanValue HOMES_ENABLED;
	public static final ModConfigSpec.ConfigValue<String> TITLE;
	public static final ModConfigSpec.ConfigValue<String> WEBSITE_URL;
	public static final ModConfigSpec.ConfigValue<String> WEBSITE_DISPLAY;
	public static final ModConfigSpec.ConfigValue<String> PRIVATE_PERMISSION;
	public static final ModConfigSpec.ConfigValue<String> AUCTION_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> ESSENCE_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> SELL_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> LEADERBOARDS_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> SETTINGS_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> PRIVATE_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> OVERWORLD_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> NETHER_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> END_COMMAND;
	public static final ModConfigSpec.ConfigValue<String> MONEY_PLACEHOLDER;
	public static final ModConfigSpec.ConfigValue<String> ESSENCE_PLACEHOLDER;
	public static final ModConfigSpec.BooleanValue STATS_DATABASE_ENABLED;
	public static final ModConfigSpec.ConfigValue<String> STATS_DATABASE_URL;
	public static final ModConfigSpec.ConfigValue<String> STATS_DATABASE_HOST;
	public static final ModConfigSpec.ConfigValue<String> STATS_DATABASE_NAME;
	public static final ModConfigSpec.ConfigValue<String> STATS_DATABASE_OPTIONS;
	public static final ModConfigSpec.ConfigValue<String> STATS_DATABASE_USERNAME;
	public static final ModConfigSpec.ConfigValue<String> STATS_DATABASE_PASSWORD;
	public static final ModConfigSpec.IntValue STATS_DATABASE_PORT;
	public static final ModConfigSpec.ConfigValue<String> PLAN_TABLE_PREFIX;
	public static final ModConfigSpec.ConfigValue<String> ECONOMY_TABLE_PREFIX;

	public static final ModConfigSpec.ConfigValue<List<? extends String>> MAIN_LABELS;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_BUTTONS;

	public static final ModConfigSpec.ConfigValue<List<? extends String>> SERVER_RULES;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> CHAT_RULES;
	public static final ModConfigSpec.IntValue HOME_SLOTS;

	static {
		var client = new ModConfigSpec.Builder();
		// The validator admits only String elements, and an empty list passes the check.
		SERVERS = client.defineListAllowEmpty("serverAddresses", List.of("examplenetwork.example"),
				value -> value instanceof String);
		// Shares the key name pauseButtonText with a server key; the two live in separate specs,
		// so they do not collide.
		BUTTON_TEXT = client
				.comment("Legacy fallback; connected servers override this value.")
				.define("pauseButtonText", "Sorekill Menu");
		// build() fixes the client spec, so every client key must be defined above this call.
		CLIENT_SPEC = client.build();

		// A second builder keeps the server keys in their own spec, apart from the client ones.
		var server = new ModConfigSpec.Builder();
		MENU_ENABLED = server.comment("Controls whether clients show the pause-menu button.")
				.define("enabled", true);
		SERVER_BUTTON_TEXT = server.define("pauseButtonText", "Example Network");
		TITLE = server.define("title", "Example Network");
		MAIN_LABELS = server.defineListAllowEmpty("mainButtonLabels", List.of(
				"Rules", "Website", "Homes", "RTP", "Auction", "Essence Shop", "Sell", "Pay",
				"Teleport", "Stats", "Leaderboards", "Settings", "Private Server"
		), value -> value instanceof String);
		// Only the listed action keys have meaning here; any other string passes the String check
		// but matches no button.
		DISABLED_BUTTONS = server
				.comment("Action keys to hide and disable: rules, website, homes, rtp, auction, essence, sell, pay, teleport, stats, leaderboards, settings, private-server")
				.defineListAllowEmpty("disabledButtons", List.of("sell", "pay", "leaderboards", "settings"),
						value -> value instanceof String);
		// Dotted names are split into nested tables, so this key and website.display sit together
		// under one website table.
		WEBSITE_URL = server.define("website.url", "https://www.examplenetwork.example");
		WEBSITE_DISPLAY = server.define("website.display", "www.examplenetwork.example");
		PRIVATE_PERMISSION = server.define(
				"privateServer.permission", "serverpermissions.server.privatesmp");
		PRIVATE_COMMAND = server.define(
				"privateServer.command", "huskhomes:warp cbsmp");
		AUCTION_COMMAND = server.define("commands.auction", "auction house");
		ESSENCE_COMMAND = server.define("commands.essence", "shop essence");
		SELL_COMMAND = server.define("commands.sell", "sell");
		LEADERBOARDS_COMMAND = server.define("commands.leaderboards", "leaderboards");
		SETTINGS_COMMAND = server.define("commands.settings", "settings");
		OVERWORLD_COMMAND = server.define(
				"commands.rtpOverworld", "sorekillrtp:rtp smp overworld");
		NETHER_COMMAND = server.define(
				"commands.rtpNether", "sorekillrtp:rtp smp nether");
		END_COMMAND = server.define(
				"commands.rtpEnd", "sorekillrtp:rtp smp end");
		MONEY_PLACEHOLDER = server.define(
				"stats.moneyPlaceholder",
				"%excellenteconomy_balance_short_clean_money%");
		ESSENCE_PLACEHOLDER = server.define(
						"stats.essencePlaceholder",
						"%excellenteconomy_balance_short_clean_essence%");
		STATS_DATABASE_ENABLED = server
				.comment("Read network-wide Plan and ExcellentEconomy stats from MySQL.")
				.define("stats.database.enabled", false);
		STATS_DATABASE_HOST = server.define("stats.database.host", "");
		// Values outside 1 to 65535 fail the range check and are corrected, and 3306 is used when
		// the key is missing.
		STATS_DATABASE_PORT = server.defineInRange(
				"stats.database.port", 3306, 1, 65_535);
		STATS_DATABASE_NAME = server.define("stats.database.database", "");
		STATS_DATABASE_OPTIONS = server
				.comment("JDBC query parameters without the leading question mark.")
				.define("stats.database.options", "useSSL=true&serverTimezone=UTC");
		// Per its own comment this only counts when the host key is blank, which is its default.
		STATS_DATABASE_URL = server
				.comment("Optional legacy JDBC URL. Used only when host is blank.")
				.define("stats.database.url", "");
		STATS_DATABASE_USERNAME = server
				.define("stats.database.username", "");
		STATS_DATABASE_PASSWORD = server
				.comment("Keep the server config private; this value is never sent to clients.")
				.define("stats.database.password", "");
		PLAN_TABLE_PREFIX = server
				.define("stats.database.planTablePrefix", "plan");
		ECONOMY_TABLE_PREFIX = server
				.define("stats.database.economyTablePrefix", "excellenteconomy");
		// A file value such as 0 or 60 lies outside 1 to 54, fails the range check and is
		// corrected rather than used.
		HOME_SLOTS = server
				.comment("Fallback only when HuskHomes is unavailable; HuskHomes limits take precedence.")
				.defineInRange("homes.slots", 8, 1, 54);
		HOMES_ENABLED = server.define("homes.enabled", true);
		// Rules keep the order given here, and an empty list is allowed.
		SERVER_RULES = server.defineListAllowEmpty("rules.server", List.of(
				"No Hacked Clients",
				"No Inventory Mods",
				"No Movement Mods",
				"No Radar",
				"No Freecam",
				"No Auto Place",
				"No Easy Place",
				"No Macros",
				"Do not abuse bugs",
				"No Duping",
				"No IRL trading or selling",
				"No Using More Than 5 Accounts",
				"No Crafting Mods",
				"No Staff Impersonation",
				"No External Gambling",
				"No Soliciting",
				"No Advertising"
		), value -> value instanceof String);
		CHAT_RULES = server.defineListAllowEmpty("rules.chat", List.of(
				"No Spamming",
				"No Harassing",
				"No Advertising or Promo",
				"No Hate Speech",
				"No Death Threats",
				"No Doxxing",
				"No Sharing Private Info",
				"No Pretending To Be Someone Else",
				"No Ban Evasion",
				"No Lying to Staff",
				"Report bugs and glitches in discord /discord",
				"Report others with /report"
		), value -> value instanceof String);
		// Every server key must be defined above this call.
		SERVER_SPEC = server.build();
	}

	/** Re-reads sorekillmenus-server.toml and immediately replaces the active values. */
	public static synchronized void reloadServer() {
		// With no attached config there is nothing to refill, so the call fails fast instead of
		// reading a file whose values would go nowhere.
		if (loadedServerConfig == null) {
			throw new IllegalStateException("The server config has not finished loading");
		}
		Path path = FMLPaths.CONFIGDIR.get().resolve("sorekillmenus-server.toml");
		// try-with-resources closes the temporary file config once its contents are copied out;
		// sync() makes load() finish reading before the next line.
		try (var replacement = CommentedFileConfig.builder(path).sync().build()) {
			replacement.load();
			// Correction fills in missing keys and replaces invalid values in this temporary copy,
			// so only values that pass the spec reach the active config.
			if (!SERVER_SPEC.isCorrect(replacement)) {
				SERVER_SPEC.correct(replacement);
			}
			CommentedConfig active = loadedServerConfig.config();
			// Clearing values and comments first means nothing from the old contents survives, and
			// after correction the replacement already holds every spec key.
			active.clear();
			active.clearComments();
			active.putAll(replacement);
			active.putAllComments(replacement);
			// Re-binding the spec to the refilled config makes the public fields return the new
			// values instead of ones cached from before.
			SERVER_SPEC.acceptConfig(loadedServerConfig);
		}
	}

	/** Remembers the loaded server config so {@link #reloadServer()} can replace its values. */
	static synchronized void attachServerConfig(IConfigSpec.ILoadedConfig loaded) {
		// Replaces any earlier reference, so a later reload refills whichever config was attached
		// last.
		loadedServerConfig = loaded;
	}

	/**
	 * All members are static; the private constructor blocks instances.
	 */
	private MenuConfig() {}
}
