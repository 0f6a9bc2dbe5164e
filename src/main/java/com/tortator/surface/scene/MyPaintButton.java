/*
 * A touchable button sprite with pressed, disabled and normal states. Touch down marks it pressed.
 * Touch up returns it to normal and calls the listener only if the release point still hits the
 * button. setDisable switches touch and state together, and the gray filter is built once and
 * shared.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.interfaces.IHitable;

public class MyPaintButton extends Sprite {

	public static final int ENABLE = 0;
	public static final int DISABLE = 1;
	public static final int NORMAL = 2;

	public int state = -1;
	public static boolean flage = true;
	private static ColorMatrixColorFilter cmcf_gray = null;

	public MyPaintButton(int drawable) {
		super(drawable);
		init();
	}

	public MyPaintButton(String asset) {
		super(asset);
		init();
	}

	/**
	 * Both constructors end here, so every new button starts touchable in NORMAL.
	 */
	private void init() {
		touchable = true;
		state = NORMAL;
	}

	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		paint.reset();
		if (bmp != null && !bmp.isRecycled()) {
			switch (state) {
			case ENABLE:
				// Pressed look: alpha 100 of 255 dims the bitmap to about 39 percent.
				paint.setAlpha(100);
				canvas.drawBitmap(bmp, sX, sY, paint);
				break;
			case DISABLE:
				// Disabled look: alpha 50 through the shared gray filter.
				paint.setAlpha(50);
				paint.setColorFilter(getGrayColorFilter());

				canvas.drawBitmap(bmp, sX, sY, paint);
				break;
			case NORMAL:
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
		// The state returns to NORMAL before the check, and a release outside the hit area sends
		// no click.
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

	public static ColorMatrixColorFilter getGrayColorFilter() {
		if (cmcf_gray == null) {
			ColorMatrix cm_gray = new ColorMatrix();
			cm_gray.setSaturation(0.6F);// 0表示灰度，1表示原色
			cmcf_gray = new ColorMatrixColorFilter(cm_gray);
		}
		return cmcf_gray;
	}
}
