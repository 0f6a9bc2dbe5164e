/*
 * Draws a bitmap that, after scale is called, shrinks from an enlarged size back to normal over
 * DEAL_TIME.
 */
package com.tortator.surface.scene;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

public class ScaleSprite extends Sprite {

	public float toX;
	public float toY;
	public float dealTime;
	float scale;

	public static float DEAL_TIME = 0.05f;

	public boolean scaleFlag = false;

	public ScaleSprite(int drawable) {
		super(drawable);
		dealTime = DEAL_TIME;
	}

	public ScaleSprite(String asset) {
		super(asset);
		dealTime = DEAL_TIME;
	}

	@SuppressLint("WrongCall")
	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		canvas.save();
		dealTime -= frameTime;
		if (scaleFlag) {
			if (dealTime >= 0) {
				// The extra factor falls linearly to zero. With scale 0.2 and dealTime 0.025,
				// radio is 0.5 and the canvas is scaled by 1.1.
				float radio = dealTime / DEAL_TIME;
				float s = radio * scale;
				s += 1;
				canvas.scale(s, s);
			} else {
				canvas.scale(1, 1);
			}
		}
		if (bmp != null && !bmp.isRecycled()) {
			canvas.drawBitmap(bmp, sX, sY, null);
		}

		canvas.restore();
	}

	public void scale(float scale) {
		dealTime = DEAL_TIME;
		scaleFlag = true;
		this.scale = scale;
	}
}
