/*
 * Reveals its bitmap from the left edge after start, then draws it whole once 0.3 s of frame time
 * has passed.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 动画精灵
 */
public class AnimSprite extends Sprite {

	public int left;
	public int top;
	public int right;
	public int bottom;
	private float start;

	public AnimSprite(int drawId) {
		super(drawId);
		visiable = false;
		left = (int) sX;
		top = (int) sY;
		// The constructor needs the drawable to have loaded, since right and bottom come from the
		// bitmap's size.
		right = bmp.getWidth();
		bottom = bmp.getHeight();
	}

	public void start() {
		visiable = true;
		start = 0f;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			if (start < 0.3f) {
				// The clip width is elapsed seconds times the bitmap width.
				getRecClip(canvas, (int) ((start * right)));
				start = start + deltaTime;
			} else
				canvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	public void getRecClip(Canvas canvas, int r_right) {
		canvas.save();
		canvas.translate(sX, sY);
		canvas.clipRect(new Rect(0, 0, r_right, bottom));
		canvas.drawBitmap(bmp, 0, 0, null);
		canvas.restore();
	}
}
