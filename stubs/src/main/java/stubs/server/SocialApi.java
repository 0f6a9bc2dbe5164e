/*
 * Stand-in for the profile and social servers (profiles, friends, ranks, invitations).
 */
package stubs.server;

final class SocialApi {

	private SocialApi() {
	}

	/** Adds this stand-in's paths and socket commands to the server. */
	static void register() {
	}
}
