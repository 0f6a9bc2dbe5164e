package com.garsanex.bwysz;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's SystemClock (robolectric.properties names it): SystemClock.sleep off the main
 * thread really sleeps, as on a device. Robolectric's own sleep only moves its virtual clock on,
 * so a room's draw thread, which paces its frames with it, would spin and run the app's clock
 * ahead of the looper that the tests step: a room's 3 s countdown could then begin and end in
 * one step. On the main thread sleep still moves the virtual clock, as Robolectric's does.
 */
@Implements(SystemClock.class)
public class RealSleepClock extends ShadowPausedSystemClock {

	@Implementation
	protected static void sleep(long millis) {
		if (Looper.getMainLooper().isCurrentThread()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
