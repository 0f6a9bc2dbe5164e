/*
 * Stand-in for the card room server (room types 1-4, 11 and private rooms).
 */
package stubs.server;

final class CardRoomService {

	private CardRoomService() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
	}
}
