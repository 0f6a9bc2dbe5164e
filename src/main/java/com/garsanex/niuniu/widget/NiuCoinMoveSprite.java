/*
 * A coin sprite that, once move is called, waits transWait seconds, glides from its position to
 * toX, toY over 0.5 s, then plays a drop sound and hides.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;

public class NiuCoinMoveSprite extends Sprite {
	public float toX, toY;
	public float DEAL_TIME = 0.5f;
	public float dealTime = DEAL_TIME;
	public float transWait = 0;
	float deltaX;
	float deltaY;
	float radio;
	public boolean transFlag = false;

	public NiuCoinMoveSprite(int drawId) {
		super(drawId);
	}

	@Override
	public void drawFrame(Canvas c, float deltaTime) {
		if (transFlag == true) {
			if (transWait >= 0) {
				transWait -= deltaTime;
				return;
			}
			transFlag = false;
			visiable = true;
		}
		if (visiable) {
			if (dealTime > 0) {
				// e.g. with 0.25 of 0.5 s left, radio is 0.5 and the coin is drawn halfway; sX and
				// sY stay at the start point throughout.
				radio = 1 - dealTime / DEAL_TIME;
				deltaX = (toX - sX) * radio;
				deltaY = (toY - sY) * radio;
				c.save();
				c.translate(sX, sY);
				c.translate(deltaX, deltaY);
				c.drawBitmap(bmp, 0, 0, null);
				c.restore();
				dealTime -= deltaTime;
			} else if (dealTime > 0) {
				c.save();
				c.translate(toX, toY);
				c.drawBitmap(bmp, 0, 0, null);
				c.restore();
				dealTime -= deltaTime;
			} else {
				SoundManager.play("audio/niuniu/niu_drop_coin.mp3");
				visiable = false;
			}
		}
	}

	public void move(float tX, float tY, float transWait) {
		toX = tX;
		toY = tY;
		this.transWait = transWait;
		// Resetting dealTime lets the same sprite be moved again.
		dealTime = DEAL_TIME;
		transFlag = true;
	}
}
