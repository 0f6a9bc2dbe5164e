/*
 * Seat background sprite that never draws itself. It scales its bitmap to 150 by 70 for the
 * self-seat asset, or 70 by 100 otherwise.
 */
package com.garsanex.million.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class MillionUserBg extends Sprite {

	public static final String TAG = MillionUserBg.class.getSimpleName();

	public MillionUserBg() {
		super();
	}

	public MillionUserBg(int drawId, int dw, int dh) {
		super(drawId, dw, dh);
	}

	public MillionUserBg(int drawId) {
		super(drawId);
	}

	public MillionUserBg(String asset) {
		super(asset);
		setBitmap(bmp);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {

	}

	@Override
	public void setBitmap(Bitmap bmp) {
		try {
			if (bmp != null) {
				Bitmap uIcon;
				if (asset.equals("room/userselfseat.png")) {
					uIcon = Bitmap.createScaledBitmap(bmp, 150, 70, true);
				} else {
					uIcon = Bitmap.createScaledBitmap(bmp, 70, 100, true);
				}

				// The source is recycled only when scaling produced a different bitmap. Any
				// exception is printed and skips super.setBitmap.
				if (bmp != null && uIcon != bmp && !bmp.isRecycled()) {
					bmp.recycle();
				}
				super.setBitmap(uIcon);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
