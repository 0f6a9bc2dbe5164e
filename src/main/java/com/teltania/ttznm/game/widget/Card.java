/*
 * A card that glides linearly from its position to a target: move sets the wait, duration and
 * target, and drawFrame interpolates, snaps to the target at the end and runs the onMove callback
 * once when the wait ends. Drawing uses the constructor's scale.
 */
package com.teltania.ttznm.game.widget;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

/**
 * @description: 扑克类
 */

public class Card extends BaseCard {

	public float toX, toY;

	public static float DEAL_TIME = 0.45F;
	public float dealTime = DEAL_TIME;
	public boolean transFlag = false;
	public float transWait = 0;

	public Card(int full_Value, float scale) {
		super(full_Value);
		this.scale = scale;
	}

	float scale = 1;

	@SuppressLint("WrongCall")
	@Override
	public void drawFrame(Canvas gl, float deltaTi) {
		// The move start waits transWait seconds; dealTime only counts down once that wait is over.
		if (transFlag) {
			transWait -= deltaTi;
			if (transWait <= 0)
				onMoveBegin();
		}
		if (visiable) {
			gl.save();
			gl.translate(sX, sY);
			if (transWait <= 0)
				dealTime -= deltaTi;
			if (transFlag && transWait <= 0) {
				if (dealTime >= 0) {
					// radio is the fraction covered: with dealTime 0.15 it is 1 - 0.15/0.45 =
					// 0.667. sX stays at the start until the snap, so the steps are linear.
					final float radio = 1F - dealTime / DEAL_TIME;
					final float deltaX = (toX - sX) * radio;
					final float deltaY = (toY - sY) * radio;
					gl.translate(deltaX, deltaY);
				} else {
					gl.translate(toX - sX, toY - sY);
					setPosition(toX, toY);
					sX = toX;
					sY = toY;
					transFlag = false;
				}
			}
			if (bmp != null && !bmp.isRecycled()) {
				gl.scale(scale, scale);
				gl.drawBitmap(bmp, 0, 0, null);
			}
			gl.restore();
		}
	}

	Runnable onMove;

	public void onMoveBegin() {
		if (onMove != null) {
			onMove.run();
			onMove = null;
		}
	}

	public void setOnMove(Runnable on) {
		onMove = on;
	}

	public void move(float x, float y, float last_delay) {
		transWait = last_delay;
		dealTime = DEAL_TIME;
		transFlag = true;
		toX = x;
		toY = y;
	}

	/**
	 * Shows the back image and uses 0.3 s while radio still divides by DEAL_TIME, so the glide
	 * starts near 1 - 0.3/0.45 = 0.333 of the way.
	 */
	public void move(float x, float y, float last_delay,float scale) {
		transWait = last_delay;
		dealTime = 0.3F;
		transFlag = true;
		setAsset("room/card/card_back.png");
		toX = x;
		toY = y;
	}
}
