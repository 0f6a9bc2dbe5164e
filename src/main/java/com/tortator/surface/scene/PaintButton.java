/*
 * A touchable button sprite whose look follows its state. NORMAL draws the bitmap plainly, ENABLE
 * (pressed) draws it dimmed, and DISABLE draws it through a gray filter. Touch down sets ENABLE,
 * touch up sets NORMAL and may fire the click listener, and setDisable switches touch and state
 * together.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.interfaces.IHitable;

public class PaintButton extends Sprite {

	public static final int ENABLE = 0;
	public static final int DISABLE = 1;
	public static final int NORMAL = 2;

	public int state = -1;
	public static boolean flage = true;
	private static ColorMatrixColorFilter cmcf_gray = null;

	public PaintButton(int drawable) {
		super(drawable);
		init();
	}

	public PaintButton(String asset) {
		super(asset);
		init();
	}

	public PaintButton() {
		init();
	}

	private void init() {
		touchable = true;
		state = NORMAL;
	}

	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		// Resetting paint each frame keeps the alpha or filter of the previous state from carrying
		// over.
		paint.reset();
		if (bmp != null && !bmp.isRecycled()) {
			switch (state) {
			case ENABLE:
				// Alpha 100 of 255 gives the pressed, dimmed look.
				paint.setAlpha(100);
				canvas.drawBitmap(bmp, sX, sY, paint);
				break;
			case DISABLE:
				paint.setAlpha(0);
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

	public void setDisable(boolean isDisable) {
		if (isDisable) {
			touchable = false;
			state = DISABLE;
		} else {
			touchable = true;
			state = NORMAL;
		}

	}

	public IHitable hit(float x, float y) {
		return super.hit(x, y);
	}

	public void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		state = ENABLE;
	}

	public void onTouchMove(float x, float y) {
		super.onTouchMove(x, y);
	}

	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		state = NORMAL;
		// The listener fires only when the release point still hits the button. A release
		// elsewhere resets the state but sends no click.
		if (clickListener != null) {
			if (hit(x, y) != null) {
				clickListener.onCLick(this);
			}
		}
	}

	protected IClickListener clickListener;

	public void setClickListener(IClickListener lis) {
		clickListener = lis;
	}

	/**
	 * Built lazily on first use and kept in a static field, so every PaintButton shares one filter
	 * at saturation 0.6.
	 */
	public static ColorMatrixColorFilter getGrayColorFilter() {
		if (cmcf_gray == null) {
			ColorMatrix cm_gray = new ColorMatrix();
			cm_gray.setSaturation(0.6F);// 0表示灰度，1表示原色
			cmcf_gray = new ColorMatrixColorFilter(cm_gray);
		}
		return cmcf_gray;
	}
}
