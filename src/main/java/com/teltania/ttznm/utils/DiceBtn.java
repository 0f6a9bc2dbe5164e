/*
 * Holds an icon bitmap and its top-left position, and draws it and tests whether a touch falls
 * inside it.
 */
package com.teltania.ttznm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 封装按钮的创建，触控点击处理
 * 
 */
public class DiceBtn {
	public int x, y;
	public Bitmap icon;

	public void renderBtn(Canvas c, Paint p) {
		c.drawBitmap(this.icon, this.x, this.y, p);
	}

	/**
	 * Points on the edges count as outside, and icon must be set.
	 */
	public boolean btnTouch(float touchX, float touchY) {
		if (touchX > x && touchX < x + icon.getWidth() && touchY > y
				&& touchY < y + icon.getHeight()) {
			return true;
		}
		return false;
	}
}
