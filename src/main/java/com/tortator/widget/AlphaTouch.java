package com.tortator.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * 按下时把控件调暗，抬起或取消时恢复。所有控件共用一个实例，本身不保存状态；
 * 总是返回 false，事件照常交给控件自己的点击处理。
 */
public class AlphaTouch implements OnTouchListener {

	private static final float PRESSED_ALPHA = 0.6f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 不可点击的控件收不到后续的抬起事件，不调暗，免得一直暗着
			if (v.isClickable() || v.isLongClickable()) {
				v.setAlpha(PRESSED_ALPHA);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		return false;
	}

}
