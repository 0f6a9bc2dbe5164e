package com.tortator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 不规则区域的按钮。setBitmap 给出形状图，只有按在图中不透明的像素上才算按到本控件；
 * 按在透明处时不接收，触摸交给下面的控件（骰子下注区互相重叠）。形状图只用来判断，不绘制。
 */
public class AbnormityView extends View {

	private Bitmap bitmap;

	public AbnormityView(Context context) {
		super(context);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 只需判断按下：按下不接收，这一串触摸事件就都不会再交给本控件
		if (event.getAction() == MotionEvent.ACTION_DOWN && !isOpaqueAt(event.getX(), event.getY())) {
			return false;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 形状图按控件大小缩放后，(x, y) 处的像素是否不透明；没有形状图时整个控件都算。
	 */
	private boolean isOpaqueAt(float x, float y) {
		if (bitmap == null || bitmap.isRecycled() || getWidth() <= 0 || getHeight() <= 0) {
			return true;
		}
		int bx = (int) (x * bitmap.getWidth() / getWidth());
		int by = (int) (y * bitmap.getHeight() / getHeight());
		if (bx < 0 || by < 0 || bx >= bitmap.getWidth() || by >= bitmap.getHeight()) {
			return false;
		}
		return Color.alpha(bitmap.getPixel(bx, by)) != 0;
	}

}
