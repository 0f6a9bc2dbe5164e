/*
 * Stand-in for the account and session servers (password, phone binding, feedback, app update).
 */
package stubs.server;

final class AccountApi {

	private AccountApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
	}
}
