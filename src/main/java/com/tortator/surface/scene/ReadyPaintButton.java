/*
 * A PaintButton whose drawFrame matches the parent's except that DISABLE draws at alpha 50 rather
 * than 0.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class ReadyPaintButton extends PaintButton {

	public ReadyPaintButton(int drawable) {
		super(drawable);
	}

	public ReadyPaintButton(String asset) {
		super(asset);
	}

	/**
	 * Runs PaintButton's no-argument constructor, so the button still starts touchable and NORMAL.
	 */
	public ReadyPaintButton() {
	}

	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		paint.reset();
		if (bmp != null && !bmp.isRecycled()) {
			switch (state) {
			case ENABLE:
				paint.setAlpha(100);
				canvas.drawBitmap(bmp, sX, sY, paint);
				break;
			case DISABLE:
				paint.setAlpha(50);
				paint.setColorFilter(getGrayColorFilter());

				canvas.drawBitmap(bmp, sX, sY, paint);
				break;
			case NORMAL:
				canvas.drawBitmap(bmp, sX, sY, null);
				break;
			default:
				break;
			}

		}
	}
}
