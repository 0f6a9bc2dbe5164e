/*
 * Draws a bitmap rotated about its center and optionally shrunk, using a Matrix that is rebuilt
 * every frame. update is an empty hook a subclass can override to change rotateDegrees, scale or
 * position before each draw.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class RotateSprite extends Sprite {

	private Matrix matrix = new Matrix();
	protected float rotateDegrees;

	protected float initX;
	protected float initY;
	protected float scale = 1;

	public RotateSprite(int drawable) {
		super(drawable);
	}

	public RotateSprite(String res) {
		super(res);
	}

	public RotateSprite(String res, float degrees, float x, float y) {
		this(res);
		resetPosition(degrees, x, y);
	}

	public void resetPosition(float degrees, float x, float y) {
		this.rotateDegrees = degrees;
		this.initX = x;
		this.initY = y;
		setPosition(initX, initY);
	}

	public void resetPosition(float x, float y) {
		resetPosition(0, x, y);
	}

	public void setScale(float s) {
		scale = s;
	}

	public void update(float frameTime) {
	}

	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		if (bmp == null || bmp.isRecycled()) {
			return;
		}
		update(frameTime);

		if (matrix != null) {
			matrix.reset();
			// Scaling is applied only below 0.95. The pivot is the center of the scaled image:
			// width 100 and scale 0.5 give pivot x 25.
			if (scale < 0.95F) {
				matrix.postScale(scale, scale);
			}

			matrix.postRotate(rotateDegrees, width * scale / 2,
					height * scale / 2);
			matrix.postTranslate(sX, sY);
			// When there is a parent group, its paint applies to this draw.
			Paint p = null;
			if (parent != null) {
				p = parent.paint;
			}
			canvas.drawBitmap(bmp, matrix, p);
		}
	}
}
