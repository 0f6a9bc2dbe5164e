package com.teltania.ttznm.pop;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the account and session tests see and tap: the views of every window on screen (pop-ups
 * included, the last opened on top), the toasts shown, and the hall's 更多 → 设置 path.
 */
public final class AcctScreen {

	private AcctScreen() {
	}

	/** Starts the app as the Baidu account uid and runs it to the hall. */
	public static NewActMain hall(String uid) {
		System.setProperty("bdgame.uid", uid);
		NewActMain hall = AppHost.startToHall();
		AppHost.run(1500);
		return hall;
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
		AppHost.runWhile(() -> view(PlaySettingPop.BTN_SWITCH, View.class) == null, 5000);
	}

	/** The shown view with the id in the topmost window that has one, or null. */
	public static <T extends View> T view(int id, Class<T> cls) {
		return find(cls, v -> v.getId() == id);
	}

	/** The shown view of the class that matches, in the topmost window that has one, or null. */
	public static <T extends View> T find(Class<T> cls, Predicate<T> match) {
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			List<View> vs = new ArrayList<>();
			walk(roots.get(i), vs);
			for (View v : vs)
				if (cls.isInstance(v) && v.isShown() && match.test(cls.cast(v)))
					return cls.cast(v);
		}
		return null;
	}

	/** The shown TextView whose text contains the given text, or null. */
	public static TextView text(String text) {
		return find(TextView.class, t -> t.getText().toString().contains(text));
	}

	/** The texts of the toasts with a view of their own (ToastUtil's) shown so far. */
	public static List<String> toasts() {
		List<String> out = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			if (t.getView() == null)
				continue;
			List<View> vs = new ArrayList<>();
			walk(t.getView(), vs);
			for (View v : vs)
				if (v instanceof TextView)
					out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	/** Clicks the shown view with the id in the topmost window, then lets the app run. */
	public static void click(int id) {
		View v = view(id, View.class);
		if (v == null)
			throw new AssertionError("no view " + id + " on screen");
		v.performClick();
		AppHost.run(300);
	}

	static void walk(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				walk(((ViewGroup) v).getChildAt(i), out);
	}

	/** Whether a toast with the text was shown. */
	public static boolean toasted(String text) {
		return toasts().contains(text);
	}
}
