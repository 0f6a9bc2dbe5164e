/*
 * Toggle-style image button, scaled to 50×50 when built from an asset. A touch-down gives the
 * pressed look; each release flips CLICK_FLAG and switches between ENABLE and NORMAL, then fires
 * the listener only if the release point still hits the button. setDisable grays the button and
 * makes it untouchable.
 */
package com.tortator.surface.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.interfaces.IHitable;
import com.garsanex.millionroom.game.MillionTableMgr;

public class MillionPaintButton extends Sprite {

	protected IClickListener clickListener;
	public int state = -1;
	public static final int ENABLE = 0;
	public static final int DISABLE = 1;
	public static final int NORMAL = 2;
	/**
	 * PRESS is private and only lasts between touch-down and touch-up.
	 */
	private static final int PRESS = -1;
	public static boolean flage = true;
	private MillionTableMgr tableMgr;
	/**
	 * False after construction, so the first release sets ENABLE; setDisable leaves this flag as
	 * it is.
	 */
	public boolean CLICK_FLAG = false;

	public MillionPaintButton(int drawId) {
		super(drawId);
		init();
	}

	public MillionPaintButton(String asset, MillionTableMgr tableMgr) {
		super(asset);
		setBitmap(bmp);
		this.tableMgr = tableMgr;
		init();
	}

	private void init() {
		touchable = true;
		state = NORMAL;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			paint.reset();
			if (bmp != null && !bmp.isRecycled()) {
				switch (state) {
					case ENABLE:
						// ENABLE and NORMAL both draw at full opacity, NORMAL with the freshly
						// reset paint.
						canvas.drawBitmap(bmp, sX, sY, null);
						break;
					case DISABLE:
						paint.setAlpha(50);
						paint.setColorFilter(getGrayColorFilter());
						canvas.drawBitmap(bmp, sX, sY, paint);
						break;
					case NORMAL:
						canvas.drawBitmap(bmp, sX, sY, paint);
						break;
					case PRESS:
						paint.setAlpha(95);
						canvas.drawBitmap(bmp, sX, sY, paint);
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
		state = PRESS;
	}

	@Override
	public void onTouchMove(float x, float y) {
		super.onTouchMove(x, y);
	}

	@Override
	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		// The toggle happens on every release, even when the release is outside the button and no
		// click is sent.
		if (!CLICK_FLAG) {
			state = ENABLE;
			CLICK_FLAG = true;
		} else {
			state = NORMAL;
			CLICK_FLAG = false;
		}
		if (clickListener != null) {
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
		if (cmcf_gray == null) {
			ColorMatrix cm_gray = new ColorMatrix();
			cm_gray.setSaturation(0.6f);
			cmcf_gray = new ColorMatrixColorFilter(cm_gray);
		}
		return cmcf_gray;
	}

	@Override
	public void setBitmap(Bitmap bmp) {
		if (bmp != null) {
			try {
				// When createScaledBitmap hands back the source itself, it is kept instead of
				// recycled; on an exception the bitmap stays unchanged.
				Bitmap bp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
				if (bmp != null && bp != bmp && !bmp.isRecycled())
					bmp.recycle();
				super.setBitmap(bp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The prefix is added on every call, even with a null bitmap.
		asset = "g" + asset;
	}
}
