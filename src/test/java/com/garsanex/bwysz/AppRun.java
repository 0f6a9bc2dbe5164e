package com.garsanex.bwysz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the stand-in server, then the launcher, with the app running its own flow
 * to the hall. Prints each activity reached and writes target/screens/*.png.
 * Run: mvn -B -ntp test -Dtest=AppRun -Dapp.shots=true (-Dbdgame.uid=... picks the player).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() {
		AppHost.startToHall();
		AppHost.run(Long.getLong("app.millis", 5000));
		AppHost.shot("hall");
	}
}
