/*
 * Defines the three custom payloads of the menu channel and registers their codecs and handlers
 * under protocol version "1". Request carries three strings and LegacyNetwork raw bytes from
 * client to server, both handed to ServerMenus; Open carries three strings from server to client
 * and is passed to ClientMenus by reflection.
 */
package local.chumbucket.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class MenuNetwork {
	public record Request(String action, String value, String extra) implements CustomPacketPayload {
		public static final Type<Request> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("sorekillmenus", "request"));
		/**
		 * Fields are written and read in record order as UTF-8 strings, so both sides must keep
		 * the same order for decoding to line up.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Request> CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, Request::action, ByteBufCodecs.STRING_UTF8, Request::value,
				ByteBufCodecs.STRING_UTF8, Request::extra, Request::new);

		@Override public Type<Request> type() { return TYPE; }
	}

	public record Open(String screen, String data, String message) implements CustomPacketPayload {
		public static final Type<Open> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("sorekillmenus", "open"));
		public static final StreamCodec<RegistryFriendlyByteBuf, Open> CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, Open::screen, ByteBufCodecs.STRING_UTF8, Open::data,
				ByteBufCodecs.STRING_UTF8, Open::message, Open::new);

		@Override public Type<Open> type() { return TYPE; }
	}


	public record LegacyNetwork(byte[] data) implements CustomPacketPayload {
		public static final Type<LegacyNetwork> TYPE =
				new Type<>(ResourceLocation.fromNamespaceAndPath("sorekillmenus", "network"));
		public static final StreamCodec<RegistryFriendlyByteBuf, LegacyNetwork> CODEC =
				StreamCodec.of(
						(buffer, value) -> buffer.writeBytes(value.data()),
						buffer -> {
							byte[] source = new byte[buffer.readableBytes()];
							buffer.readBytes(source);
							return new LegacyNetwork(source);
						});

		@Override public Type<LegacyNetwork> type() { return TYPE; }
	}

	public static void register(RegisterPayloadHandlersEvent event) {
		// Both sides must register the same version string for the channel to match.
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToServer(Request.TYPE, Request.CODEC, ServerMenus::handle);
		registrar.playToServer(LegacyNetwork.TYPE, LegacyNetwork.CODEC,
				ServerMenus::handleNetworkPlayers);
		registrar.playToClient(Open.TYPE, Open.CODEC, MenuNetwork::handleClient);
	}

	private static void handleClient(Open payload, IPayloadContext context) {
		try {
			// Looking the class up by name keeps a direct reference to it out of this class, so it
			// is only loaded when an Open payload arrives.
			Class<?> clientMenus = Class.forName("local.chumbucket.menu.ClientMenus");
			clientMenus.getMethod("handle", Open.class, IPayloadContext.class)
					.invoke(null, payload, context);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(
					"Could not open the SorekillMenus client screen", exception);
		}
	}

	/**
	 * All members are static; the private constructor blocks instances.
	 */
	private MenuNetwork() {}
}
