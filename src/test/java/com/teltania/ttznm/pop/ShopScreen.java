package com.teltania.ttznm.pop;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsanex.bwysz.AppHost;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz.OnScreen;
import com.teltania.ttznm.pop.base.BasePop;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;

/**
 * What the economy tests see and tap: the pop-ups on screen (each BasePop is its content view's
 * key listener), their views, the rows of their lists (the screen itself: OnScreen).
 */
public final class ShopScreen {

	private ShopScreen() {
	}

	/** Clicks the hall's view with the id (NewActMain.onClick) and lets the app run. */
	public static void tap(NewActMain hall, int id) {
		hall.findViewById(id).performClick();
		AppHost.run(300);
	}

	/** Clicks the view and lets the app run. */
	public static void tap(View v) {
		if (v == null)
			throw new AssertionError("nothing to tap");
		v.performClick();
		AppHost.run(300);
	}

	/** Runs the app until get() gives something, and returns it; fails after ms. */
	public static <T> T await(Supplier<T> get, long ms) {
		Object[] got = new Object[1];
		assertTrue("never came", AppHost.runWhile(() -> (got[0] = get.get()) == null, ms));
		@SuppressWarnings("unchecked")
		T t = (T) got[0];
		return t;
	}

	/** The topmost shown pop-up of the class, or null. */
	public static <T extends BasePop> T pop(Class<T> cls) {
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			if (!roots.get(i).isShown())
				continue;
			for (View v : OnScreen.views(roots.get(i))) {
				Object l = keyListener(v);
				if (cls.isInstance(l))
					return cls.cast(l);
			}
		}
		return null;
	}

	private static Object keyListener(View v) {
		try {
			Field info = View.class.getDeclaredField("mListenerInfo");
			info.setAccessible(true);
			Object li = info.get(v);
			if (li == null)
				return null;
			Field key = li.getClass().getDeclaredField("mOnKeyListener");
			key.setAccessible(true);
			return key.get(li);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The object's field of the name (a pop-up's private view), found up its classes. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** The content view of the pop-up. */
	public static View content(BasePop pop) {
		return ShopScreen.<PopupWindow>field(pop, "pop").getContentView();
	}

	/** The view of the pop-up with the id (its own buttons' ids). */
	public static <T extends View> T view(BasePop pop, int id, Class<T> cls) {
		return OnScreen.find(content(pop), cls, v -> v.getId() == id);
	}

	/** The buy (go, claim ...) button of the list's row at the position, scrolled to as a user would. */
	public static Button rowButton(AbsListView list, int position) {
		list.setSelection(position);
		AppHost.run(300);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return OnScreen.find(row, Button.class, b -> true);
	}

	/** The buy button of the row (of the topmost shown list) that shows the label. */
	public static Button rowButton(String label) {
		TextView t = await(() -> OnScreen.findTop(TextView.class, v -> label.equals(v.getText().toString())
				&& v.getParent() instanceof ViewGroup), 5000);
		return OnScreen.find((View) t.getParent(), Button.class, b -> true);
	}
}
