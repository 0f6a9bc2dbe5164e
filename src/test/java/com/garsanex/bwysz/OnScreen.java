package com.garsanex.bwysz;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** What the screen shows, for the tests: the views of every window (pop-ups included), the last toast. */
public final class OnScreen {

	private OnScreen() {
	}

	/** Every view of every window on screen, windows in order of opening, each walked depth first. */
	public static List<View> views() {
		List<View> out = new ArrayList<>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews())
			walk(root, out);
		return out;
	}

	/** The last view on screen of the class that matches, or null (a later window is on top). */
	public static <T extends View> T find(Class<T> cls, Predicate<T> match) {
		T found = null;
		for (View v : views())
			if (cls.isInstance(v) && v.isShown() && match.test(cls.cast(v)))
				found = cls.cast(v);
		return found;
	}

	/** The last shown TextView (Button, EditText ...) whose text is the given one, or null. */
	public static TextView text(String text) {
		return find(TextView.class, t -> text.equals(t.getText().toString()));
	}

	/** The text of the last toast shown (ToastUtil's own view or a plain one), or null. */
	public static String lastToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null) {
			List<View> vs = new ArrayList<>();
			walk(t.getView(), vs);
			for (View v : vs)
				if (v instanceof TextView)
					return ((TextView) v).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static void walk(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				walk(((ViewGroup) v).getChildAt(i), out);
	}
}
