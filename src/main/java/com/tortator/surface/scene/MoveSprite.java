/*
 * Draws a bitmap that slides from its current spot to a target over DEAL_TIME_1 units of frame
 * time, optionally after a DEAL_TIME delay.
 */
package com.tortator.surface.scene;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

public class MoveSprite extends Sprite {

	public float toX;
	public float toY;
	public boolean transFlag = false;
	public float waitTime;
	public float dealTime;

	public static float DEAL_TIME = 0.1F;
	public static float DEAL_TIME_1 = 0.25F;
	public static float WAIT_TIME;

	public MoveSprite(int drawable) {
		super(drawable);
	}

	public MoveSprite(String asset) {
		super(asset);
	}

	@SuppressLint("WrongCall")
	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		// While the delay set by move runs down, nothing is drawn, so the sprite disappears until
		// the slide begins.
		if (waitTime > 0) {
			waitTime -= frameTime;
			return;
		}
		canvas.save();

		canvas.translate(sX, sY);

		dealTime -= frameTime;
		if (transFlag) {
			if (dealTime >= 0) {
				// The progress ratio uses DEAL_TIME_1 (0.25), the slide length that move sets:
				// dealTime 0.25 gives 0 and dealTime 0.05 gives 0.8.
				float radio = 1 - dealTime / DEAL_TIME_1;
				float deltaX = radio * (toX - sX);
				float deltaY = radio * (toY - sY);
				canvas.translate(deltaX, deltaY);
			} else {
				// Once dealTime runs out, the sprite snaps to the target and keeps it as its new
				// origin, which ends the slide.
				canvas.translate(toX - sX, toY - sY);
				setPosition(toX, toY);
				sX = toX;
				sY = toY;

				transFlag = false;
			}
		}

		if (bmp != null && !bmp.isRecycled()) {
			canvas.drawBitmap(bmp, 0, 0, null);
		}

		canvas.restore();
	}

	/**
	 * The flag chooses whether to wait 0.1 first; either way the slide itself lasts 0.25.
	 */
	public void move(float toX, float toY, boolean waitTime) {
		if (waitTime) {
			this.waitTime = DEAL_TIME;
			this.dealTime = DEAL_TIME_1;
		} else {
			this.waitTime = 0;
			this.dealTime = DEAL_TIME_1;
		}

		transFlag = true;
		this.toX = toX;
		this.toY = toY;
	}
}
