/*
 * A playing card sprite that can slide from its position to a target after a delay, draw scaled,
 * toggle up and down on tap, and report hits over an enlarged area. Its asset string combines the
 * image path with the seat prefix and the slot index which.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teltania.ttznm.game.widget.Card;
import com.tortator.surface.interfaces.IHitable;

public class NiuCard extends Card {
	float deltaX;
	float deltaY;
	float radio;
	private float translateTime = 0;
	private float totalTime = 0.3f;
	private boolean startAnim = false;
	float scale = 1.0f;
	private int offset = 15;
	private int centerX;
	private int centerY;
	private boolean isUp;
	String seat;
	int which;

	public NiuCard(int value, float scale, String seat, int which) {
		super(value,1f);
		this.asset = seat + this.asset;
		this.seat = seat;
		this.scale = scale;
		// Half sizes come from the bitmap loaded by the Card constructor, so it must be non-null
		// at this point.
		this.centerX = bmp.getWidth() / 2;
		this.centerY = bmp.getHeight() / 2;
		this.isUp = false;
		this.which = which;
	}

	@Override
	public void drawFrame(Canvas c, float deltaTime) {
		if (transFlag == true) {
			transWait -= deltaTime;
			if (transWait <= 0) {
				onMoveBegin();
			}
		}
		if (visiable) {
			c.save();
			c.translate(sX, sY);
			// dealTime runs down on every visible frame; while transFlag is set, radio = 1 -
			// dealTime / DEAL_TIME moves the card that fraction of the way from sX, sY to toX,
			// toY.
			dealTime -= deltaTime;
			if (transFlag) {
				if (dealTime >= 0) {
					radio = 1 - dealTime / DEAL_TIME;
					deltaX = (toX - sX) * radio;
					deltaY = (toY - sY) * radio;
					c.translate(deltaX, deltaY);
				} else {
					c.translate(toX - sX, toY - sY);
					setPosition(toX, toY);
					sX = toX;
					sY = toY;
					transFlag = false;
				}
			}
			if (bmp != null && !bmp.isRecycled()) {
				if (startAnim) {
					ThreeDDraw(c, bmp, deltaTime, card_value);
				} else {
					// Without the flip animation the bitmap is drawn scaled by scale from the
					// card's top-left corner.
					c.scale(scale, scale);
					c.drawBitmap(bmp, 0, 0, null);
				}
			}
			c.restore();
		}
	}

	private void ThreeDDraw(Canvas c, Bitmap showBmp, float deltaTime,
			int paiValue) {

	}

	@Override
	public void setCardValue(int fullvalue) {
		if (fullvalue == -1) { // 显示牌背
			setAsset("room/card/card_back.png");
		} else if (fullvalue == -2) {
			setAsset("room/card/card_lose.png");
		} else {
			// Only the low byte of the value selects the face and becomes card_value; -1 and -2
			// leave card_value unchanged.
			byte value = (byte) fullvalue;
			setAsset(getCardAsset(value));
			card_value = value;
		}

	}


	/**
	 * Toggles the card 15 px up or down and returns true when it ends up raised.
	 */
	public Boolean clickCard() {
		if (isUp) {
			sY += offset;
			isUp = false;
		} else {
			sY -= offset;
			isUp = true;
		}
		return isUp;
	}

	@Override
	public IHitable hit(float x,float y) {
		// The hit box starts at sX, sY and spans 1.4 times the width and height.
		if (touchable && visiable && x >= sX && x < sX + width * 1.4
				&& y >= sY && y < sY + height * 1.4) {
			return this;
		}
		return null;
	}

	@Override
	public void setAsset(String asset) {
		setDrawAsset(asset);
		this.asset = asset + this.asset + which;
	}
}
