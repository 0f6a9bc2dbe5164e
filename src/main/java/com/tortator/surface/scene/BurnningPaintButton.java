/*
 * Paint button whose state 2 also plays a five-frame overlay animation, drawn 7.5 px left of and
 * 5.5 px above the button and advanced every 0.15 s of frame time.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

import com.garsanex.bwysz_new.R;

public class BurnningPaintButton extends PaintButton {
    
    private float DTIME = 0.15f;
    private float dtime = 0;
    private int index = 0;
    private int[] anim_list = new int[]{R.drawable.allin_anim01,R.drawable.allin_anim02,R.drawable.allin_anim03,R.drawable.allin_anim04,R.drawable.allin_anim05};

	public BurnningPaintButton() {
	}

	public BurnningPaintButton(int drawId) {
	    super(drawId);
	}

	public BurnningPaintButton(String asset) {
	    super(asset);
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			paint.reset();
			if (bmp != null && !bmp.isRecycled()) {
				switch (state) {
					case 0:
						paint.setAlpha(100);
						canvas.drawBitmap(bmp, sX, sY, paint);
						break;
					case 1:
						// Alpha 0 makes the button fully transparent in state 1, so the gray
						// filter has no visible effect.
						paint.setAlpha(0);
						paint.setColorFilter(getGrayColorFilter());
						canvas.drawBitmap(bmp, sX, sY, paint);
						break;
					case 2:
						canvas.drawBitmap(bmp, sX, sY, null);
						// The overlay only advances in state 2; in other states the frame index
						// and timer stay where they stopped.
						if (dtime > DTIME) {
							if (index >= anim_list.length - 1) {
								index = 0;
							} else {
								index++;
							}
							dtime = 0;
						}
						canvas.drawBitmap(getBitmap(anim_list[index]), sX - 7.5f, sY - 5.5f, null);
						dtime += deltaTime;
						break;
				}
			}
		}
	}
}
