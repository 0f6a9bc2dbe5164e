/*
 * Draws a touchable image button in one of three looks and reports a click to a listener. A
 * touch-down switches it to the pressed look, and the release restores the normal look and fires
 * the listener only if the release point still hits the button. setDisable switches to a grayed,
 * untouchable look; all buttons share one lazily built color filter.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.interfaces.IHitable;

public class AddPaintButton extends Sprite {

	protected IClickListener clickListener;
	/**
	 * Holds ENABLE, DISABLE or NORMAL; drawFrame draws nothing for any value outside these three
	 * constants.
	 */
	public int state = -1;
	public static final int ENABLE = 0;
	public static final int DISABLE = 1;
	public static final int NORMAL = 2;
	public static boolean flage = true;

	public AddPaintButton() {
		init();
	}

	public AddPaintButton(int drawId) {
		super(drawId);
		init();
	}

	public AddPaintButton(String asset) {
		super(asset);
		init();
	}

	private void init() {
		touchable = true;
		state = NORMAL;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			// Reset first so alpha and filter from a previous state don't carry into this frame.
			paint.reset();
			if (bmp != null && !bmp.isRecycled()) {
				switch (state) {
					case ENABLE:
						// ENABLE is the pressed look set by onTouchDown: the bitmap at alpha 100
						// of 255.
						paint.setAlpha(100);
						canvas.drawBitmap(bmp, sX, sY, paint);
						break;
					case DISABLE:
						paint.setAlpha(150);
						paint.setColorFilter(getGrayColorFilter());
						canvas.drawBitmap(bmp, sX, sY, paint);
						break;
					case NORMAL:
						canvas.drawBitmap(bmp, sX, sY, null);
						break;
				}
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

	@Override
	public IHitable hit(float x, float y) {
		return super.hit(x, y);
	}

	@Override
	public void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		state = ENABLE;
	}

	@Override
	public void onTouchMove(float x, float y) {
		super.onTouchMove(x, y);
	}

	@Override
	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		state = NORMAL;
		if (clickListener != null) {
			// A release outside the button still resets the look but sends no click.
			if (hit(x, y) != null) {
				clickListener.onCLick(this);
			}
		}
	}

	public void setClickListener(IClickListener listener) {
		this.clickListener = listener;
	}

	// 设置灰度矩阵
	private static ColorMatrixColorFilter cmcf_gray = null;

	public static ColorMatrixColorFilter getGrayColorFilter() {
		// Built once and shared by every instance; saturation 0.6 keeps 60% of the color rather
		// than going fully gray.
		if (cmcf_gray == null) {
			ColorMatrix cm_gray = new ColorMatrix();
			cm_gray.setSaturation(0.6f);
			cmcf_gray = new ColorMatrixColorFilter(cm_gray);
		}
		return cmcf_gray;
	}
}
