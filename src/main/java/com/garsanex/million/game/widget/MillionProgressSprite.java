/*
 * Sprite that rescales every bitmap it is given to its stored size plus one pixel. It takes that
 * size either from the loaded bitmap or from explicit dimensions.
 */
package com.garsanex.million.game.widget;

import android.graphics.Bitmap;

import com.tortator.surface.scene.Sprite;

public class MillionProgressSprite extends Sprite {
	public int x; // 图片宽
	public int y; // 图片高
	public Bitmap tempBitmap = null;

	public MillionProgressSprite() {
		super();
	}

	public MillionProgressSprite(int drawId) {
		super(drawId);
		if (bmp != null) {
			x = bmp.getWidth();
			y = bmp.getHeight();
		}
		setBitmap(bmp);
	}

	
	/**
	 * tempBitmap is built only when isImg is true, after the setBitmap call above, at exactly dw
	 * by dh.
	 */
	public MillionProgressSprite(int drawId, int dw, int dh,Boolean isImg) {
		super(drawId,dw,dh);
		x=dw ;
		y=dh; 
		setBitmap(bmp);
		if(isImg){
			if(bmp!=null) tempBitmap = Bitmap.createScaledBitmap(bmp, x, y, true); 
	    }
			
	}

	public MillionProgressSprite(String asset) {
		super(asset);
	}

	@Override
	public void setBitmap(Bitmap bmp) {
		if (bmp != null) {
			try {
				// 加宽1像素，防止由于缩放导致的边框问题
				Bitmap uIcon = Bitmap.createScaledBitmap(bmp, x + 1,
						y + 1, true);

				// The incoming bitmap is recycled only while tempBitmap is null.
				if (tempBitmap == null && bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}
				super.setBitmap(uIcon);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
