package com.garsanex.bwysz;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * What the screen shows, for the tests: the views of every window (pop-ups included), the toasts,
 * the views found by class, id or text, clicks by id, and the hall started for a Baidu uid.
 *
 * Two ways of choosing among several matches exist side by side, as the tests were written with
 * each: "last" walks the windows in order of opening and keeps the last match; "top" walks the
 * newest window first and returns the first match in it.
 */
public final class OnScreen {

	private OnScreen() {
	}

	/** A finger down and up at a point of a window, handed to the window's dispatch. */
	public static void finger(Consumer<MotionEvent> window, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		window.accept(down);
		window.accept(up);
		down.recycle();
		up.recycle();
	}

	/** A finger's tap on the middle of the view, through its window: it reaches only a view laid out on screen. */
	public static void touch(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		finger(v.getRootView()::dispatchTouchEvent, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
	}

	/** Starts the app as the Baidu account uid and runs it to the hall. */
	public static NewActMain hall(String uid) {
		System.setProperty("bdgame.uid", uid);
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		return hall;
	}

	// --- walking the views ---

	/** Every view of every window on screen, windows in order of opening, each walked depth first. */
	public static List<View> views() {
		List<View> out = new ArrayList<>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews())
			walk(root, out);
		return out;
	}

	/** Every view under root (root included), depth first. */
	public static List<View> views(View root) {
		return walk(root, new ArrayList<>());
	}

	/** Adds v and every view under it to out, depth first; returns out. */
	public static List<View> walk(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				walk(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** The views of the given class under root, in drawing order, skipping what is not VISIBLE (and all under it). */
	public static <T extends View> List<T> visibleViews(View root, Class<T> cls) {
		List<T> out = new ArrayList<>();
		collectVisible(root, cls, out);
		return out;
	}

	private static <T extends View> void collectVisible(View v, Class<T> cls, List<T> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (cls.isInstance(v))
			out.add(cls.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectVisible(((ViewGroup) v).getChildAt(i), cls, out);
	}

	/** The root view of the window opened last (the pop-up on top). */
	public static View latestWindow() {
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		return roots.get(roots.size() - 1);
	}

	// --- finding a view ---

	/** The last view on screen of the class that matches, or null (a later window is on top). */
	public static <T extends View> T find(Class<T> cls, Predicate<T> match) {
		T found = null;
		for (View v : views())
			if (cls.isInstance(v) && v.isShown() && match.test(cls.cast(v)))
				found = cls.cast(v);
		return found;
	}

	/** The shown view of the class that matches, in the topmost window that has one (its first), or null. */
	public static <T extends View> T findTop(Class<T> cls, Predicate<T> match) {
		List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
		for (int i = roots.size() - 1; i >= 0; i--)
			for (View v : views(roots.get(i)))
				if (cls.isInstance(v) && v.isShown() && match.test(cls.cast(v)))
					return cls.cast(v);
		return null;
	}

	/** The first shown view of the class that matches inside root, or null. */
	public static <T extends View> T find(View root, Class<T> cls, Predicate<T> match) {
		for (View v : views(root))
			if (cls.isInstance(v) && v.isShown() && match.test(cls.cast(v)))
				return cls.cast(v);
		return null;
	}

	/** The shown view of the class with the id, in the topmost window that has one, or null. */
	public static <T extends View> T view(int id, Class<T> cls) {
		return findTop(cls, v -> v.getId() == id);
	}

	/** The last shown view with the id (in window order: the latest window that has one), or null. */
	public static View lastById(int id) {
		return find(View.class, v -> v.getId() == id);
	}

	// --- finding a text ---

	/** The last shown TextView (Button, EditText ...) whose text is exactly the given one, or null. */
	public static TextView text(String text) {
		return find(TextView.class, t -> text.equals(t.getText().toString()));
	}

	/** The last shown TextView (or Button) whose text contains the given one, or null. */
	public static TextView textContaining(String part) {
		return find(TextView.class, t -> t.getText().toString().contains(part));
	}

	/** The shown TextView whose text contains the given one, in the topmost window that has one, or null. */
	public static TextView topTextContaining(String part) {
		return findTop(TextView.class, t -> t.getText().toString().contains(part));
	}

	/** The first VISIBLE-walked TextView of any window (oldest first) whose text is exactly s, or null. */
	public static TextView withText(String s) {
		for (View w : WindowManagerGlobal.getInstance().getWindowViews())
			for (TextView t : visibleViews(w, TextView.class))
				if (t.getText().toString().equals(s))
					return t;
		return null;
	}

	/** Whether a VISIBLE-walked text of any window on screen contains s. */
	public static boolean shows(String s) {
		for (View w : WindowManagerGlobal.getInstance().getWindowViews())
			for (TextView t : visibleViews(w, TextView.class))
				if (t.getText().toString().contains(s))
					return true;
		return false;
	}

	// --- clicking ---

	/** Clicks the shown view with the id in the topmost window, then lets the app run 300 ms. */
	public static void click(int id) {
		View v = view(id, View.class);
		if (v == null)
			throw new AssertionError("no view " + id + " on screen");
		v.performClick();
		AppHost.run(300);
	}

	/** Clicks the last shown view with the id (see lastById), as a tap does; the app is not run. */
	public static void clickLast(int id) {
		View v = lastById(id);
		if (v == null)
			throw new AssertionError("no view " + id + " on screen");
		v.performClick();
	}

	// --- toasts ---

	/** The text of the last toast shown (its view's first TextView, else its plain text), or null if none. */
	public static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null)
			for (View v : views(t.getView()))
				if (v instanceof TextView)
					return ((TextView) v).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The text of the last toast's own view (ToastUtil's: its first TextView), or null (none, or no view). */
	public static String lastViewToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null || t.getView() == null)
			return null;
		for (View v : views(t.getView()))
			if (v instanceof TextView)
				return ((TextView) v).getText().toString();
		return null;
	}

	/**
	 * The text of the last toast: all VISIBLE texts of its view joined, or String.valueOf its plain
	 * text when it has no view; "" if no toast was shown.
	 */
	public static String toastTexts() {
		if (ShadowToast.getLatestToast() == null)
			return "";
		View v = ShadowToast.getLatestToast().getView();
		if (v == null)
			return String.valueOf(ShadowToast.getTextOfLatestToast());
		StringBuilder b = new StringBuilder();
		for (TextView t : visibleViews(v, TextView.class))
			b.append(t.getText());
		return b.toString();
	}

	/** The texts of the toasts with a view of their own (ToastUtil's) shown so far, every TextView of each. */
	public static List<String> toasts() {
		List<String> out = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			if (t.getView() == null)
				continue;
			for (View v : views(t.getView()))
				if (v instanceof TextView)
					out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	/** Whether a toast with the text was shown. */
	public static boolean toasted(String text) {
		return toasts().contains(text);
	}
}
