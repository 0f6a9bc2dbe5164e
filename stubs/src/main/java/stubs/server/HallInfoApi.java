/*
 * Stand-in for the hall information servers (daily reward, free draw, broadcasts).
 */
package stubs.server;

final class HallInfoApi {

	private HallInfoApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
	}
}
