/*
 * An avatar button whose bitmap is scaled to 93 by 93 px, with the unscaled original recycled, and
 * whose asset becomes the tag plus the seat id. setBitmap replaces the asset the constructor sets,
 * and NiuBaseUser matches avatar clicks on that final value.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Bitmap;

import com.tortator.surface.scene.PaintButton;

public class NiuIconSprite extends PaintButton {
	public static final String TAG = NiuIconSprite.class.getSimpleName();
	private int cid;

	public NiuIconSprite(int cid, int drawId) {
		super(drawId);
		this.cid = cid;
		this.asset = String.valueOf(cid) + drawId;
		setBitmap(this.bmp);
	}

	@Override
	public void setBitmap(Bitmap bmp) {
		if (bmp != null) {
			try {
				float size = 93;
				Bitmap uIcon = Bitmap.createScaledBitmap(bmp, (int)size, (int)size, true);
				// 缩放后回收原图
				if (bmp != null && uIcon != bmp && !bmp.isRecycled()) {
					bmp.recycle();
				}
				super.setBitmap(uIcon);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Set even when bmp is null, so the asset is the same whatever image is given.
		this.asset = TAG + cid;
	}
}
