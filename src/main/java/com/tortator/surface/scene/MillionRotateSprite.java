/*
 * Plain bitmap sprite that remembers the position given to resetPosition in initX and initY, and
 * calls the update hook, empty here, before each draw so subclasses can move it.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class MillionRotateSprite extends Sprite {

	protected float initX;
	protected float initY;

	public MillionRotateSprite(String res) {
		super(res);
	}

	public MillionRotateSprite(int drawId) {
		super(drawId);
	}

	public MillionRotateSprite(String res, float rotateDegrees, float x, float y) {
		this(res);
		resetPosition(rotateDegrees, x, y);
	}

	public void resetPosition(float rotateDegrees, float x, float y) {
		initX = x;
		initY = y;
		setPosition(x, y);
	}

	public void resetPosition(float x, float y) {
		resetPosition(0, x, y);
	}

	/**
	 * Runs only while the sprite is visible and has a live bitmap.
	 */
	public void update(float deltaTime) {
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable && bmp != null && !bmp.isRecycled()) {
			update(deltaTime);
			canvas.drawBitmap(bmp, sX, sY, null);

		}
	}
}
