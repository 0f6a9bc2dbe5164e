/*
 * Plays a sprite-sheet animation cut into 125x125 frames, one pass and one frame every 0.4
 * seconds, then hides itself. It can also slide in a straight line from the initial position to a
 * target over DEAL_TIME seconds. It then removes itself from its parent and runs onDismiss.
 * drawFrame moves the sprite before it picks the frame.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

public class TransSprite extends Sprite {
	public static final int GIF_W = 125, GIF_H = 125;// pix
	public static float DEAL_TIME = 2.8f;
	public int currTime;
	public float deltaFrame;
	private int currFrame = 0;
	private float left, top, right, bottom;
	public Runnable onDismiss;
	private int rol, cul, time;
	private float dealX, dealY;
	private float dealTime = DEAL_TIME;
	private boolean transFlag = false;
	private float stayTime = 0;
	protected float initX, initY;

	public TransSprite(String asset, int data) {
		super(asset);
		setColm(data);
	}

	private void setColm(int data) {
		// The sheet layout is fixed at 1 row of 5 frames, played once.
		rol = 1;
		cul = 5;
		time = 1;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable && bmp != null && !bmp.isRecycled()) {
			update(deltaTime);
			getRect(deltaTime);
			canvas.save();
			// The translation puts the current frame's cell at sX,sY, and the clip keeps exactly
			// one cell on screen.
			canvas.translate(-left + sX, -top + sY);
			canvas.clipRect(left, top, right, bottom);
			canvas.drawBitmap(bmp, sX, sY, null);
			canvas.restore();
		}
	}

	public void getRect(float deltaTime) {
		int crol = currFrame / cul;
		// With rol 1 the column equals currFrame, so frames 0 to 4 step across the single row.
		int ccul = currFrame / rol;
		left = sX + ccul * GIF_W;// 拖动x轴 第几列
		top = sY + crol * GIF_H;// 拖动y轴 第几行

		right = left + GIF_W;
		bottom = top + GIF_H;

		deltaFrame += deltaTime;
		if (deltaFrame >= 0.4f) {
			deltaFrame = 0;
			currFrame++;
		}

		if (currFrame == rol * cul) {
			currTime++;
			currFrame = 0;
		}

		if (currTime >= time) {
			visiable = false;
		}
	}

	public void stayTime(float stay) {
		stayTime = stay;
	}

	public void resetPosition(float initX, float initY) {
		this.initX = initX;
		this.initY = initY;
		setPosition(initX, initY);
	}

	public void setDealAnim(float dealX, float dealY) {
		reset();
		transFlag = true;
		this.dealX = dealX;
		this.dealY = dealY;
		dealTime = DEAL_TIME;
	}

	public void update(float timer) {
		if (transFlag) {
			dealTime -= timer;
			if (dealTime >= 0) {
				// 位置偏移转换系数
				float float_r = 1 - (dealTime / DEAL_TIME);
				// x与y轴移动距离
				float deltaX = (dealX - initX) * float_r;
				// Example: with DEAL_TIME 2.8 and dealTime 0.7 left, float_r is 0.75, so the
				// sprite sits three quarters of the way to the target.
				float deltaY = (dealY - initY) * float_r;
				setPosition(initX + deltaX, initY + deltaY);
			} else if (dealTime < stayTime) {
				// With stayTime at 0 this runs as soon as dealTime goes negative. With a negative
				// stayTime the sprite stays where the last step put it until dealTime drops below
				// that value.
				setPosition(dealX, dealY);
				initX = dealX;
				initY = dealY;
				transFlag = false;
				parent.removeSprite(childIndex);
				if (onDismiss != null) {
					onDismiss.run();
				}
			}
		}
	}

	public void reset() {
		dealTime = DEAL_TIME;
		transFlag = false;
	}
}
