/*
 * Plays a sprite sheet of 125 px square frames one cell at a time, advancing every 0.15 s and
 * hiding itself after a set number of loops; onDismiss runs on the frame that hides it.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

/**
 * GIF精灵
 */
public class GifSprite extends Sprite {

	private int rol;// 每张图片的行
	private int cul;// 每张图片的列
	private int time;// 次数
	public int currTime;// 播放的次数
	private int currFrame = 0;// 当前第几帧
	private float left;// clip区域的左
	private float top;// clip区域的顶
	private float right;// clip区域的右
	private float bottom;// clip区域的底
	public float deltaFrame;
	public static int GIF_WH = 125;
	public Runnable onDismiss;

	public GifSprite(String asset, int data) {
		super(asset);
		setColm(data);
	}

	/**
	 * 设置行列数
	 */
	private void setColm(int data) {
		// Unpacks rows from bits 8 and up, columns from bits 4–7 and the loop count from bits 0–3:
		// 0x345 gives 3 rows, 4 columns and 5 loops.
		rol = data >> 8;
		cul = (data >> 4) & 0xf;
		time = data & 0xf;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable && bmp != null && !bmp.isRecycled()) {
			getRect(deltaTime);
			canvas.save();
			// The shift moves the current cell, which lies at left, top in this space, onto sX, sY
			// on screen.
			canvas.translate(0 - left + sX, 0 - top + sY);
			canvas.clipRect(left, top, right, bottom);
			canvas.drawBitmap(bmp, sX, sY, null);
			canvas.restore();
			// Runs once, on the frame where playback ends.
			if (!visiable && onDismiss != null)
				onDismiss.run();
		}
	}

	public void getRect(float deltaTime) {
		int row = (currFrame / cul);
		int column = (currFrame % cul);
		left = sX + GIF_WH * column;
		top = sY + GIF_WH * row;
		right = left + GIF_WH;
		bottom = top + GIF_WH;
		deltaFrame += deltaTime;
		if (deltaFrame >= 0.15f) {
			deltaFrame = 0;
			currFrame++;
		}
		if (currFrame == (rol * cul)) {
			currTime++;
			currFrame = 0;
		}
		// A loop count of 0 matches at once, hiding the sprite after its first frame.
		if (currTime == time) {
			visiable = false;

		}
	}
}
