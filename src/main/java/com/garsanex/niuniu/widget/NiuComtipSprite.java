/*
 * A tip bubble that draws its background bitmap with one line of text centred on it. While isShow
 * is false it counts down 3.5 s and fades out over the last 0.5 s; while true it stays drawn until
 * dismiss is called. All instances share one static Paint, so text settings and fade alpha set by
 * one tip carry over to the next one drawn.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class NiuComtipSprite extends Sprite {
	protected String text;
	protected int size = 24;
	protected int color = 0xFFFFFFFF;
	protected static Paint paint;
	protected boolean isBold = false;
	private float tDelta = 0;
	private float width;
	private float DEAL_TIME = 3.5f;
	public float deal_time = DEAL_TIME;
	public boolean isShow = false;

	public NiuComtipSprite(int drawId) {
		super(drawId);
		if (paint == null) {
			paint = new Paint();
		}
		visiable = false;
	}


	public void dismiss() {
		// Setting deal_time to 0 makes the next frame hide the tip.
		isShow = false;
		deal_time = 0;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setText(String text) {
		this.text = text;
		this.visiable = true;
	}

	public void setTDelta(float tDelta) {
		this.tDelta = tDelta;
	}
	
	/**
	 * 设置文字，并动态截取窗口能够放下的文字
	 * @param text
	 * @param maxWidth
	 * @param isShow
	 */
	public void setMesureText(String text, int maxWidth,boolean isShow) {
		this.isShow = isShow;
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		paint.setAntiAlias(true);
		paint.setColor(0xFFFFFFFF);
		paint.setAlpha(255);
		// Resets the countdown, and alpha is set back to 255 above, so a reused tip starts fully
		// opaque.
		deal_time = DEAL_TIME;
		int strLength = 0;
		if (text != null) {
			strLength = text.length();
			// Only texts longer than 20 characters are cut: prefixes from full length down to 5
			// characters are measured and the longest one that fits maxWidth is kept; if none
			// fits, the text stays whole.
			if (strLength > 20) {
				for (int i = strLength; i >= 5; i--) {
					float w = paint.measureText(text, 0, i);
					if (w <= maxWidth) {
						text = text.substring(0, i);
						break;
					}
				}
			}
			width = paint.measureText(text);
		} else {
			width = 0;
		}
		// tDelta centres the text on the bitmap, e.g. a 200 px bitmap and 120 px of text give 40.
		tDelta = (this.bmp.getWidth() - width) / 2.0f;
		this.setText(text);
	}
	
	public float getTextWidth(String tip) {
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		return paint.measureText(tip);
	}

	public float getTextWidth() {
		return width;
	}
	
	public String getText() {
		return text;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
	
	@Override
	public void drawFrame(Canvas c, float deltaTime) {
		if (visiable) {
			if (isShow) {
				if (bmp != null) {
					c.drawBitmap(bmp, sX, sY, paint);
				}
				if (text != null) {
					// The text baseline sits 25 px below the tip's top edge.
					c.drawText(text, sX + tDelta, sY + 25f, paint);
				}
			} else {
				deal_time -= deltaTime;
				if (deal_time > 0) {
					// Fully opaque until the last 0.5 s, then alpha = deal_time * 510, e.g. 0.25 s
					// left gives 127.
					if (deal_time > 0.5) {
						if (bmp != null) {
							c.drawBitmap(bmp, sX, sY, paint);
						}
						if (text != null) {
							c.drawText(text, sX + tDelta, sY + 25f, paint);
						}
					} else {
						// 逐渐消失
						paint.setAlpha((int) (deal_time * 255 / 0.5f));
						if (bmp != null) {
							c.drawBitmap(bmp, sX, sY, paint);
						}
						if (text != null) {
							c.drawText(text, sX + tDelta, sY + 25f, paint);
						}
					}
				} else {
					visiable = false;
				}
			}
		}
	}
}
