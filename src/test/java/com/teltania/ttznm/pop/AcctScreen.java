package com.teltania.ttznm.pop;

import android.view.View;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;

/**
 * What the account and session tests do besides reading the screen (OnScreen): the hall's
 * 更多 → 设置 path, and waiting for the hall a switch of account brings.
 */
public final class AcctScreen {

	private AcctScreen() {
	}

	/** Runs the app until a hall other than the given one is on screen, and returns it. */
	public static NewActMain nextHall(NewActMain old) {
		AppHost.runWhile(() -> AppHost.current() == old || !(AppHost.current() instanceof NewActMain), 30000);
		return AppHost.runUntil(NewActMain.class, 0);
	}

	/** Hall → 更多 (27) → 设置 (29): the settings pop, as a user opens it. */
	public static void openSettings(NewActMain hall) {
		hall.findViewById(27).performClick();
		AppHost.run(200);
		hall.findViewById(29).performClick();
		AppHost.runWhile(() -> OnScreen.view(PlaySettingPop.BTN_SWITCH, View.class) == null, 5000);
	}
}
