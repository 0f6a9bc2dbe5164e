/*
 * Scrolls a line of text into a box btmWidth wide, drawn right-aligned at sX, sY, and advances one
 * step on every tenth renderBtn call. Each step reveals one more character and estimates the width
 * as text size times characters, minus 7 for each digit or Latin letter. When the estimate passes
 * btmWidth, leading characters are dropped. Once every character is shown, the text slides left 10
 * pixels per step until the estimate reaches btmWidth, then starts over. setText must be called
 * first, and renderBtn resets the paint it is given.
 */
package com.teltania.ttznm.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.regex.Pattern;

public class DiceTextPaomadeng {
	public int sX,sY;
	public String mtext;

	public float textX;
	public float textY;
	protected boolean isBold;
	protected String text;
	protected int size = 15;
	protected int color = Color.BLACK;

	public int index = 0;
	public int btmWidth;
	public int textStrlength;
	public float textLength = 0;
	public int subStringEnd = 1;
	public int nowLenght = 1;
	public int subStringStart = 1;
	public boolean start = true;
	public int a = 0;
	String mTextEnd;
	Pattern pattern = Pattern.compile("[0-9]*"); //是否为数字
	public void renderBtn(Canvas c, Paint p) {
		this.textX = sX;
		this.textY =sY;
		p.reset();
		p.setFakeBoldText(this.isBold);
		p.setTextSize(this.size);
		p.setColor(this.color);
		p.setAntiAlias(true);
		if (text != null) {
			if (index > 8) {
				index = 0;
				if (subStringEnd < textStrlength) {
					mtext =text.substring(0, subStringEnd + 1);
					mTextEnd = mtext.substring(mtext.length()-1, mtext.length());
					if (pattern.matcher(mTextEnd).matches() ||mTextEnd.matches("^[A-Za-z]+$")) {
						a ++;
					} 
					// For example, size 15 with four characters, one of them a digit, gives 15 * 4
					// - 7 = 53.
					textLength = p.getTextSize()*mtext.length() - a*7;
					if (textLength > btmWidth) {
						mtext = mtext.substring(subStringStart);
						subStringStart++;
						mTextEnd = mtext.substring(mtext.length()-1, mtext.length());
						if (pattern.matcher(mTextEnd).matches() ||mTextEnd.matches("^[A-Za-z]+$")) {
							a ++;
						} 
						textLength = p.getTextSize()*mtext.length() - a*7;
					} else {
						subStringStart = 1;
					}
					subStringEnd++;
				} else {
					if (textLength < btmWidth) {
						textLength += 10;
					} else {
						subStringEnd = 1;
						a = 0;
					}
				}
			} else {
				index++;
			}
			c.drawText(mtext, this.textX + btmWidth -textLength-5 , this.textY,p);
				
		}
	}
	
	public void setText(String text) {
		this.text = text;
		mtext = text;
		textStrlength = text.length();
		// Index 9 makes the next renderBtn call take a step at once.
		index = 9;
		a = 0;
	}

	public void setColor(int color) {
		this.color = color;

	}

	public void setPosition(int x, int y) {
		this.sX = x;
		this.sY = y;
	}

}
