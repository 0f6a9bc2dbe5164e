/*
 * Group used as a popup whose background is scaled to 450×70; while visible it claims every touch
 * point as its own hit, and when hidden it falls back to Group's hit test.
 */
package com.tortator.surface.scene;

import android.graphics.Bitmap;

import com.tortator.surface.interfaces.IHitable;

public class MillionSurfacePop extends Group {

	public boolean canBet;
	public String msg;

	public MillionSurfacePop(boolean touchAble) {
		super(touchAble);
		setBitmap(bmp);
		// canBet is set true only by this constructor; the asset constructor leaves it false.
		this.canBet = true;
	}

	public MillionSurfacePop(String asset, boolean touchAble) {
		super(asset, touchAble);
		setBitmap(bmp);
	}

	@Override
	public IHitable hit(float x, float y) {
		if (!visiable)
			return super.hit(x, y);
		return this;
	}

	@Override
	public void setBitmap(Bitmap bmp) {
		if (bmp != null) {
			try {
				Bitmap uIcon = Bitmap.createScaledBitmap(bmp, 450, 70, true);
				if (uIcon != bmp && !bmp.isRecycled())
					bmp.recycle();
				super.setBitmap(uIcon);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void onDismiss() {

	}
}
