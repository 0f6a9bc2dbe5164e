/*
 * Card sprite that slides to a target and, once a real value is set, flips about its Y axis from
 * back to face. drawFrame runs the move inherited from Card, then draws the bitmap flat or hands
 * it to ThreeDDraw while the flip runs.
 */
package com.garsanex.million.game.widget;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.teltania.ttznm.game.widget.Card;

public class MillionCard extends Card {

	private float translateTime = 0; // 翻转时间
	private float totalTime = 0.3f;
	private boolean startAnim = false; // 是否开始做动画

	private Camera camera = new Camera();
	private Matrix matrix = new Matrix();

	/**
	 * Field initializers run after the Card constructor, so these values come from the bitmap it
	 * loaded. They serve as the flip's pivot.
	 */
	private int centerX = bmp.getWidth() / 2;
	private int centerY = bmp.getHeight() / 2;

	public MillionCard(int card_value) {
		super(card_value, 1);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {

		if (transFlag) {
			transWait -= deltaTime;
			if (transWait <= 0) {
				onMoveBegin();
			}
		}

		if (visiable){
			canvas.save();
			canvas.translate(this.sX, this.sY);
			dealTime -= deltaTime;
			if (transFlag) {
				// 时间未到，继续动画
				if (dealTime >= 0) {
					float radio = 1 - dealTime / DEAL_TIME;
					float deltaX = (toX - sX) * radio;
					float deltaY = (toY - sY) * radio;
					canvas.translate(deltaX, deltaY);
					// 位移至终点
				} else {
					canvas.translate(toX - sX, toY - sY);
					setPosition(toX, toY);
					sX = toX;
					sY = toY;
					transFlag = false;
				}
			}
			// 绘制
			if (bmp != null && !bmp.isRecycled()) {
				if (startAnim) {
					ThreeDDraw(canvas, bmp, deltaTime, card_value);
				} else {
					canvas.drawBitmap(bmp, 0, 0, null);
				}
			}
			
			canvas.restore();
		}

	}

	private void ThreeDDraw(Canvas canvas, Bitmap bmp, float deltaTime,
			int card_value) {
		// angle runs from 0 to 180 over totalTime (0.3 s) while the camera turns from 180 to 360
		// degrees. For example, at 0.18 s the angle is 108, which is past 100, so the face asset
		// is set.
		if (translateTime > totalTime) {
			canvas.drawBitmap(this.bmp, 0, 0, null);
		} else {
			// 翻转超过100度时切换为牌面图片
			float angle = translateTime / totalTime * 180;
			if (angle > 100) {
				this.setAsset(getCardAsset(card_value));
			}
			camera.save();
			camera.rotateY(180 + translateTime / totalTime * 180);
			if (translateTime < totalTime) {
				translateTime += deltaTime;
			}
			camera.getMatrix(matrix);
			camera.restore();

			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);

			canvas.drawBitmap(bmp, matrix, null);
		}
	}

	@Override
	public void setCardValue(int fullvalue) {

		if(fullvalue==-1){
			this.setAsset("room/card/card_back.png");  
		}else if(fullvalue==-2){
			this.setAsset("room/card/card_lose.png");
		}else{
			// Any value other than -1 or -2 keeps only its low byte as the card value and restarts
			// the flip from zero.
			byte value = (byte) fullvalue;
			this.translateTime = 0;
			this.startAnim = true; // 开始动画
			this.card_value = value;
		}
	}
}
