package com.tortator.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 自动向上滚动的文字框：文字比框高时一直缓慢上移，整段移出顶部后从底部重新进入。
 */
public class ScrollTextView extends TextView {

	/** 每步移动的像素和间隔 */
	private static final int STEP = 1;
	private static final long STEP_DELAY = 40;

	private boolean scrolling = false;

	private Runnable scroller = new Runnable() {
		@Override
		public void run() {
			Layout layout = getLayout();
			int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			if (layout == null || layout.getHeight() <= viewHeight) {
				// 放得下就不滚
				scrollTo(0, 0);
				scrolling = false;
				return;
			}
			int y = getScrollY() + STEP;
			if (y > layout.getHeight()) {
				y = -viewHeight;
			}
			scrollTo(0, y);
			postDelayed(this, STEP_DELAY);
		}
	};

	public ScrollTextView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setGravity(Gravity.TOP | Gravity.LEFT);
	}

	/**
	 * 设置文字，从头开始滚动。
	 */
	public void setScrollText(String text) {
		removeCallbacks(scroller);
		setText(text);
		scrollTo(0, 0);
		scrolling = true;
		// 等排版完成后再判断是否需要滚动
		postDelayed(scroller, 1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrolling) {
			postDelayed(scroller, STEP_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(scroller);
		super.onDetachedFromWindow();
	}

}
