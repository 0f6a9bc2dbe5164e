package com.garsanex.bwysz;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.tortator.surface.BaseRenender;
import com.tortator.surface.scene.Sprite;

import java.util.ArrayList;
import java.util.List;

/** For the room tests: views on screen (pop-ups included), and taps on the rooms' surface sprites. */
public final class RoomScreen {

	private RoomScreen() {
	}

	/** The views of every window on screen, the latest window last, each depth first. */
	public static List<View> views() {
		List<View> out = new ArrayList<>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews())
			walk(root, out);
		return out;
	}

	/** The root view of the window opened last (the pop-up on top). */
	public static View latestWindow() {
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		return roots.get(roots.size() - 1);
	}

	/** The shown view with the id in the latest window that has one, or null. */
	public static View byId(int id) {
		View found = null;
		for (View v : views())
			if (v.getId() == id && v.isShown())
				found = v;
		return found;
	}

	/** The last shown TextView (or Button) whose text contains the given one, or null. */
	public static TextView text(String part) {
		TextView found = null;
		for (View v : views())
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part))
				found = (TextView) v;
		return found;
	}

	/** Clicks the latest shown view with the id, as a tap does. */
	public static void click(int id) {
		View v = byId(id);
		if (v == null)
			throw new AssertionError("no view " + id + " on screen");
		v.performClick();
	}

	/** Taps a surface sprite where the screen shows it (design units through the renderer's scale). */
	public static void tap(Activity act, Sprite s) {
		tap(act, s.sX + s.width / 2f, s.sY + s.height / 2f);
	}

	/** A finger down and up at a point of the room's design (1280 x 720). */
	public static void tap(Activity act, float x, float y) {
		float sx = x * BaseRenender.radio + BaseRenender.dX;
		float sy = y * BaseRenender.radio + BaseRenender.dY;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0);
		act.onTouchEvent(down);
		act.onTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	private static void walk(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				walk(((ViewGroup) v).getChildAt(i), out);
	}
}
