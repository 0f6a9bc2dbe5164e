/*
 * Stand-in for the economy servers (pay orders, shop, VIP, exchange, wallet, market, money tree, lucky wheel, tasks).
 */
package stubs.server;

final class ShopApi {

	private ShopApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
	}
}
