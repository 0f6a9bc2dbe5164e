/*
 * Stand-in for the dice, Niu-Niu and million room servers: each lives in its own file
 * (DiceService, NiuService, MillionService) and is registered here.
 */
package stubs.server;

final class GameRoomServices {

	private GameRoomServices() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
		DiceService.register();
		NiuService.register();
		MillionService.register();
	}
}
