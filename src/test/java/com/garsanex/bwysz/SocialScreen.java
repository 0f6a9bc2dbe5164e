package com.garsanex.bwysz;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the screen shows, read as a user reads it: the views of every window, pop-ups included. */
public final class SocialScreen {

	private SocialScreen() {
	}

	/** The views of the given class under root, in drawing order. */
	public static <T extends View> List<T> views(View root, Class<T> cls) {
		List<T> out = new ArrayList<>();
		collect(root, cls, out);
		return out;
	}

	private static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (cls.isInstance(v))
			out.add(cls.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), cls, out);
	}

	/** Whether a visible text of any window on screen contains s. */
	public static boolean shows(String s) {
		for (View w : WindowManagerGlobal.getInstance().getWindowViews())
			for (TextView t : views(w, TextView.class))
				if (t.getText().toString().contains(s))
					return true;
		return false;
	}

	/** The visible view of any window whose text is exactly s, or null. */
	public static TextView withText(String s) {
		for (View w : WindowManagerGlobal.getInstance().getWindowViews())
			for (TextView t : views(w, TextView.class))
				if (t.getText().toString().equals(s))
					return t;
		return null;
	}

	/** The text of the last toast (ToastUtil's own view, or a plain one), or "". */
	public static String toast() {
		if (ShadowToast.getLatestToast() == null)
			return "";
		View v = ShadowToast.getLatestToast().getView();
		if (v == null)
			return String.valueOf(ShadowToast.getTextOfLatestToast());
		StringBuilder b = new StringBuilder();
		for (TextView t : views(v, TextView.class))
			b.append(t.getText());
		return b.toString();
	}
}
