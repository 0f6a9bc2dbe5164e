/*
 * Text sprite that draws its string centred horizontally on its position plus a background offset,
 * using one Paint shared by all instances. setMesureText can shorten the text to a pixel width
 * before passing it to setText, which also resets the scroll fields.
 */
package com.garsanex.million.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

import java.util.regex.Pattern;

/**
 * 文字精靈
 *  
 */
public class MillionTextSprite extends Sprite {

	/**
	 * Static and shared. Only the (bg_dX, bg_dY) constructor creates it, so that constructor must
	 * have run once before any instance made with the other constructor measures or draws.
	 */
	protected static Paint paint;

	protected int size = 17;

	protected int color = Color.BLACK;

	protected String text;

	protected boolean isBold;

	public long coins = 0;

	public boolean paomadeng = false;

	public boolean loading = false;

	public boolean start = true;

	public int index = 0;
	public int textStrlength;
	public float textLength = 0;
	public int subStringEnd = 1;
	public int nowLenght = 1;
	public int subStringStart = 1;

	Pattern pattern = Pattern.compile("[0-9]*");

	public String mtext;
	public int scrollOffset = 0;
	String mTextEnd;
	public float mdelta;
	public int btmWidth;
	private float width;
	/**
	 * 定义坐标
	 */
	public float textX;
	public float textY;

	public float bg_dX;
	public float bg_dY;

	public MillionTextSprite(float bg_dX, float bg_dY) {
		if (paint == null) {
			paint = new Paint();
		}

		this.bg_dX = bg_dX;
		this.bg_dY = bg_dY;
	}

	public MillionTextSprite(String text, int size, int color) {
		super();
		this.size = size;
		this.text = text;
		this.color = color;
		scrollOffset = 0;
	}

	/**
	 * 设置颜色
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 设置文字
	 * 
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
		mtext = text;
		this.visiable = true;

		// A null text counts as length 0.
		textStrlength = text == null ? 0 : text.length();
		index = 9;
		scrollOffset = 0;
	}

	public void setMesureText(String text, int maxCount) {
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		if (text != null) {
			// Only text longer than 5 characters is cut, to the longest prefix of at least 5
			// characters that fits maxCount. For example, an 8-character string tries lengths 8,
			// 7, 6, then 5, and stays whole if none fits.
			if (text.length() > 5) {
				int count = text.length();
				for (int i = count; i >= 5; i--) {
					if (paint.measureText(text, 0, i) > maxCount) {

					} else {
						text = text.substring(0, i);
						break;
					}
				}
			}
			width = paint.measureText(text);
		} else {
			width = 0;
		}

		setText(text);
	}

	public float getTextWidth(String text) { 
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		return paint.measureText(text);

	}

	public float getTextWidth() { 
		return width;

	}

	/**
	 * 获取文字
	 * 
	 */
	public String getText() {
		return text;
	}

	/**
	 * 设置size
	 * 
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * @see com.tortator.surface.scene.Sprite#drawFrame(android.graphics.Canvas,
	 *      float)
	 */
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		
		if (visiable) {
			if(text==null) return;
			// Width is measured again every frame, replacing the value setMesureText stored.
			width = getTextWidth(text);
			textX = sX;
			textY = sY;

			// reset clears whatever settings another instance left on the shared paint.
			paint.reset();
			paint.setTextSize(size);
			// This is a reference comparison, so only that exact string instance gets the yellow
			// bold styling.
			if (text == "点击下注") { 
				paint.setColor(Color.YELLOW);
				paint.setFakeBoldText(true);
			} else {
				paint.setColor(color);
				paint.setFakeBoldText(isBold);
			}
			paint.setAntiAlias(true);
			canvas.drawText(text, textX + bg_dX - width/2,
					textY + bg_dY, paint);
		}
	}
}
