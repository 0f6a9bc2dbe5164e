/*
 * Blinks a bitmap after start until about 3.4 units of frame time have passed, then hides itself.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class NewMillionAreaAnim extends Sprite {
	private float time;
	private float start;

	public NewMillionAreaAnim(int drawable) {
		super(drawable);
		visiable = false;
	}

	public void start() {
		visiable = true;
		time = 0;
		start = 0;

	}

	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		if (time > 3.4F) {
			visiable = false;
			time = 0;
		} else {

			// Each cycle draws for 0.3, stays hidden until 0.6, and then resets start to zero.
			if (start < 0.3f) {
				canvas.drawBitmap(bmp, sX, sY, paint);
				start += frameTime;
			} else if (start < 0.6f) {
				start += frameTime;
			} else {
				start = 0;
			}
			time += frameTime;
		}
	}
}
