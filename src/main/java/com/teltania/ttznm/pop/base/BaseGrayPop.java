/*
 * Base for popups drawn over a translucent dark backdrop. The constructor asks the subclass for
 * its size and layout, inflates the layout into a PopupWindow and runs initView. When isOut is
 * true, a click on the layout's pop_bg view also dismisses the popup. The popup stays unfocusable
 * until showAtLocation, which subclasses override to display it after calling super; dismiss hides
 * it and clears focus, and every dismissal reaches onListenerDismiss.
 */
package com.teltania.ttznm.pop.base;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

/**
 * 弹出框基类
 */
public abstract class BaseGrayPop implements View.OnKeyListener {

	protected RelativeLayout pop_bg;

	protected PopupWindow pop;

	private static ColorDrawable bg = new ColorDrawable(0xB0000000);

	/* 宽和高 */
	protected int width;
	protected int height;

	public BaseGrayPop(boolean isOut, boolean touchAble) {
		// Must run first, because width and height are read when the PopupWindow is built below.
		setWH();
		View view = LayoutInflater.from(GameApp.instance()).inflate(this.getLayout(), null);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		pop = new PopupWindow(view, width, height, true);

		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		pop.update();
		pop.setTouchable(touchAble);
		pop.setBackgroundDrawable(bg);
		pop.setFocusable(false);

		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				BaseGrayPop.this.onListenerDismiss();
			}
		});
		initView(view);
		if (isOut) {
			// With isOut true, the inflated layout must contain a RelativeLayout with id pop_bg,
			// or this cast or the next call fails.
			pop_bg = (RelativeLayout) view.findViewById(R.id.pop_bg);
			pop_bg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	protected abstract void initView(View view);

	protected abstract int getLayout();

	protected abstract void setWH();

	public void show() {
		this.showAtLocation(Gravity.CENTER, 0, 0);
	}

	public void showAtLocation(int gravity, int x, int y) {

		pop.setFocusable(true);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		return false;
	}

	public void dismiss() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop.setFocusable(false);
		}
	}

	/**
	 * 弹出框关闭时回调
	 */
	public void onListenerDismiss() {

	}


}
