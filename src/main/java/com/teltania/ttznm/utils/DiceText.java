/*
 * Draws a background bitmap at x, y. When message is set, it also draws the message 5 pixels in
 * from the left and 5 pixels above the bottom.
 */
package com.teltania.ttznm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DiceText {
	public int x, y;
	public Bitmap bg;
	public String message;

	public void renderBtn(Canvas c, Paint p) {
		if (message != null) {
			c.drawBitmap(this.bg, this.x, this.y, p);
			// The color and bold flag set here stay on the passed paint for later draws.
			if (message.contains("当前封顶") || message.contains("当前下注")) {
				p.setColor(Color.argb(250, 242, 196, 0));
				p.setFakeBoldText(true);
				c.drawText(message, this.x + 5, this.y + bg.getHeight() - 5, p);
			} else {
				c.drawText(message, this.x + 5, this.y + bg.getHeight() - 5, p);
			}
		} else {
			c.drawBitmap(this.bg, this.x, this.y, p);
		}
	}
}
