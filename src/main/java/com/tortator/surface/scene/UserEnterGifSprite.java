/*
 * Plays a sprite sheet of 169x108 frames whose rows, columns and repeat count are packed into one
 * int. A frame advances every 0.2 seconds, and after the last repeat the sprite hides itself and
 * runs onDismiss.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

/**用户进场特效
 * */
public class UserEnterGifSprite extends Sprite {
	public static int GIF_W = 169;// pix
	public static int GIF_H = 108;// pix
	public int currTime;
	public float deltaFrame;
	private int currFrame = 0;
	private float left, top, right, bottom;
	public Runnable onDismiss;
	private int rol, cul, time;
	public UserEnterGifSprite(String asset, int data) {
		super(asset);
		setColm(data);
	}

	private void setColm(int data) {
		// Bits 8 and up give rows, bits 4 to 7 give columns, and the low 4 bits give plays; for
		// example 0x253 gives 2 rows, 5 columns and 3 plays.
		rol = data >> 8;
		cul = (data >> 4) & 0x0F;
		time = data & 0x0F;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable && bmp != null && !bmp.isRecycled()) {
			getRect(deltaTime);
			canvas.save();
			canvas.translate(-left + sX, -top + sY);
			canvas.clipRect(left, top, right, bottom);
			canvas.drawBitmap(bmp, sX, sY, null);
			canvas.restore();
		}
	}

	public void getRect(float deltaTime) {
		// cul must be non-zero or this divides by zero.
		int crol = currFrame / cul;
		int ccul = currFrame % cul;
		left = sX + ccul * GIF_W;//拖动x轴  第几列
		top = sY + crol * GIF_H;//拖动y轴  第几行
		
		right = left + GIF_W;
		bottom = top + GIF_H;

		deltaFrame += deltaTime;
		if (deltaFrame >= 0.2f) {
			deltaFrame = 0;
			currFrame++;
		}

		if (currFrame ==rol*cul ) {
			currTime++;
			currFrame=0;
		}

		if (currTime == time) {
			// Once hidden, drawFrame no longer calls getRect, so onDismiss runs once unless
			// visiable is set back.
			visiable=false;
			if (onDismiss != null)
				onDismiss.run();
		}
	}
}
