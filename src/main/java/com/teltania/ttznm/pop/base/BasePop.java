/*
 * Base for popups that first compute a uniform scale and letterbox offsets against a 1280×720
 * reference (two-flag constructor only). Both constructors then build the PopupWindow from setWH
 * and getLayout and call initView. Subclasses show the window themselves after
 * super.showAtLocation has made it focusable. dismiss hides it and drops focus again, and
 * onListenerDismiss runs on every dismissal.
 */
package com.teltania.ttznm.pop.base;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;

/**
 * 弹出框基类
 */
public abstract class BasePop implements View.OnKeyListener {

	public float radio = 1;
	public int deltaX = 0,deltaY=0;
	public float radioH,radioW;

	protected PopupWindow pop;

	private static ColorDrawable bg = new ColorDrawable(0xA0000000);

	/* 宽和高 */
	protected int width;
	protected int height;

	public BasePop(boolean isOut, boolean touchAble) {
		radioH = BaseCommond.sH / 720f;
		radioW = BaseCommond.sW/ 1280f;
		// The smaller ratio wins so content fits on both axes, and the spare space on the other
		// axis is split evenly. For 1920×1200, radioW is 1.5 and radioH is about 1.667, so radio
		// becomes 1.5 and deltaY is (1200 − 1080) / 2 = 60.
		if(radioH > radioW) {
			deltaY = (int) ((BaseCommond.sH - radioW*720) / 2);
			radio = radioW;
		} else {
			deltaX = (int) ((BaseCommond.sW - radioH*1280) / 2);
			radio = radioH;
		}
		setWH();
		View view = LayoutInflater.from(GameApp.instance()).inflate(this.getLayout(), null);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		// setWH must have run before this line. initView runs after the window exists but still
		// inside this constructor, so anything a subclass sets in its own constructor is still
		// unset during initView.
		pop = new PopupWindow(view, width, height, true);

		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setOutsideTouchable(isOut);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		pop.update();
		pop.setTouchable(touchAble);
		pop.setBackgroundDrawable(bg);

		pop.setFocusable(false);

		initView(view);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				BasePop.this.onListenerDismiss();
			}
		});
	}

	/**
	 * 
	 * @param isOut
	 *            外部是否可点击
	 * @param touchAble
	 *            是否可以点击
	 * @param background
	 *            是否设置背景色
	 */
	public BasePop(boolean isOut, boolean touchAble, Boolean background) {
		// This overload skips the scale computation: radio stays 1, and deltaX, deltaY, radioH and
		// radioW stay 0. background must not be null, since it is unboxed below.
		setWH();
		View view = LayoutInflater.from(GameApp.instance()).inflate(this.getLayout(), null);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		pop = new PopupWindow(view, width, height, true);
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setOutsideTouchable(isOut);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		pop.update();
		pop.setTouchable(touchAble);
		if (background)
			pop.setBackgroundDrawable(bg);
		pop.setFocusable(false);

		initView(view);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				BasePop.this.onListenerDismiss();
			}
		});
	}

	protected abstract void initView(View view);

	protected abstract int getLayout();

	protected abstract void setWH();

	public void show() {
		this.showAtLocation(Gravity.CENTER, 0, 0);
	}

	public void showAtLocation(int gravity, int x, int y) {
		// Only enables focus and doesn't display anything, so overrides call super and then
		// pop.showAtLocation.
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
