/*
 * Shows its bitmap on a timeline after start: a left-to-right reveal over 0.3 s, full display
 * until 3 s, a right-to-left wipe, then it hides at 3.5 s.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Rect;

public class MaiDingLiShouSprite extends Sprite {

	public int left;
	public int top;
	public int right;
	public int bottom;
	private float start;

	public MaiDingLiShouSprite(int drawId) {
		super(drawId);
		visiable = false;
		left = (int) sX;
		top = (int) sY;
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
				getRecClip(canvas, (int) ((start / 0.3f) * right));
			} else if (start < 3) {
				canvas.drawBitmap(bmp, sX, sY, null);
			} else if (start < 3.5f) {
				// The wipe closes over 0.3 s: at 3.15 s half the width shows, and from 3.3 s the
				// clip is empty until the sprite hides.
				getRecClip(canvas, right - (int) (((start - 3f) / 0.3f) * right));
			} else {
				visiable = false;
			}
			start = start + deltaTime;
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
