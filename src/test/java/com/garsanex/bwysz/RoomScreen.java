package com.garsanex.bwysz;

import android.app.Activity;

import com.tortator.surface.BaseRenender;
import com.tortator.surface.scene.Sprite;

/** For the room tests: taps on the rooms' surface sprites (what the screen shows: OnScreen). */
public final class RoomScreen {

	private RoomScreen() {
	}

	/** Taps a surface sprite where the screen shows it (design units through the renderer's scale). */
	public static void tap(Activity act, Sprite s) {
		tap(act, s.sX + s.width / 2f, s.sY + s.height / 2f);
	}

	/** A finger down and up at a point of the room's design (1280 x 720). */
	public static void tap(Activity act, float x, float y) {
		float sx = x * BaseRenender.radio + BaseRenender.dX;
		float sy = y * BaseRenender.radio + BaseRenender.dY;
		OnScreen.finger(act::dispatchTouchEvent, sx, sy);
	}
}
