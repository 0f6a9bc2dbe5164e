/*
 * Stand-in for the dice, Niu-Niu and million room servers.
 */
package stubs.server;

final class GameRoomServices {

	private GameRoomServices() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
	}
}
