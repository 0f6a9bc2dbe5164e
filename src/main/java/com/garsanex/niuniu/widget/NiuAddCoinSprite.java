/*
 * Shows a floating win or loss amount above a seat. startAnim turns a number into glyph images (a
 * sign, digits, and for large amounts a unit image) in the slots of s and sets the background bg;
 * drawFrame only reads them, so startAnim must run before the sprite is shown. After an optional
 * delay, the row rises 90 px over the first 0.3 s of a 2 s life, holds still for the rest, then
 * hides itself.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

public class NiuAddCoinSprite extends Sprite {
	// 图片最大显示宽度
	private int MaxWidth = 236;

	// 上移的时间
	private float move_time = (float) 0.3;

	// 总共时间
	private float TOTAL_TIME = 2.0f;

	// 停留的时间
	private float stay_time = TOTAL_TIME - move_time;

	// 显示的字符个数
	private int length;

	/**
	 * deltaX is the offset that centres the row; deltaY is the current rise and keeps its last
	 * value through the hold phase.
	 */
	float deltaX;
	float deltaY;

	/**
	 * Seconds left in the animation, counting down from TOTAL_TIME; startAnim resets it.
	 */
	private float time = TOTAL_TIME;
	private int move_distance = 90;
	/**
	 * Six glyph slots: slot 0 holds the sign and the others hold digits or the unit image.
	 */
	private Sprite[] s;
	private Sprite bg;
	float radio;

	// 每个字符宽度是26
	private int char_width = 26;

	/**
	 * Seconds to wait before showing; drawFrame counts it down while transFlag is set.
	 */
	public float transWait = 0;

	// 动画开始标记
	public boolean transFlag = false;

	public NiuAddCoinSprite() {
		super(-1);
		s = new Sprite[6];
		for (int i = 0; i < s.length; i++) {
			s[i] = new Sprite();
		}
		bg = new Sprite();
	}

	@Override
	public void drawFrame(Canvas c, float deltaTime) {
		// While waiting, nothing is drawn; once the wait runs out the flag is cleared, so the wait
		// is not repeated, and the sprite becomes visible.
		if (transFlag == true) {
			if (transWait >= 0) {
				transWait -= deltaTime;
				return;
			}
			transFlag = false;
			visiable = true;
		}
		if (visiable) {
			// Rise phase: radio goes from 0 to 1 as time drops from 2.0 to 1.7, e.g. time 1.85
			// gives radio 0.5 and a 45 px rise.
			if (time > stay_time) {
				radio = (TOTAL_TIME - time) / move_time;
				deltaY = move_distance * radio;

				c.save();
				// The background is drawn 20 px above the glyph row and moves with it.
				c.translate(sX, sY - deltaY - 20);
				c.drawBitmap(bg.bmp, 0, 0, null);
				c.restore();
				for (int i = 0; i < s.length; i++) {
					if (s[i].bmp != null) {
						c.save();
						c.translate(sX, sY - deltaY);
						// Glyphs sit char_width apart, shifted right by deltaX to centre the row
						// in the box.
						c.translate(char_width * i + deltaX, 0);
						c.drawBitmap(s[i].bmp, 0, 0, null);
						c.restore();
					}
				}
				time -= deltaTime;
			} else if (time > 0) {
				c.save();
				c.translate(sX, sY - deltaY - 20);
				c.drawBitmap(bg.bmp, 0, 0, null);
				c.restore();
				for (int i = 0; i < s.length; i++) {
					if (s[i].bmp != null) {
						c.save();
						c.translate(sX, sY - deltaY);
						c.translate(char_width * i + deltaX, 0);
						c.drawBitmap(s[i].bmp, 0, 0, null);
						c.restore();
					}
				}
				time -= deltaTime;
			} else {
				// Hidden once time runs out, until startAnim is called again.
				visiable = false;
			}
		}
	}

	public void startAnim(int num, boolean isWin,float transWait) {
		// Zero, negative values and values above 100000000 are ignored, leaving the previous
		// animation state as it was.
		if (num > 100000000 || num <= 0)
			return;
		// Every slot is reset to id -1 before the slots for this number are filled; drawFrame
		// skips any slot without a bitmap.
		for (int i = 0; i < s.length; i++) {
			s[i].setDrableId(-1);
		}
		if (isWin) {
			bg.setDrableId(R.drawable.niu_win_num_bg);
			s[0].setDrableId(getNumImg(isWin, 10));
			// From 100000 up, only the digits above the ten-thousands place are shown, followed by
			// the unit image (code 11); e.g. 12345678 gives length 6: sign, 1, 2, 3, 4, unit, and
			// the lower four digits are dropped.
			if (num >= 100000) {
				if (num / 10000000 > 0) {
					length = 6;
					s[1].setDrableId(getNumImg(isWin, num / 10000000));
					s[2].setDrableId(getNumImg(isWin, (num % 10000000) / 1000000));
					s[3].setDrableId(getNumImg(isWin, (num % 1000000) / 100000));
					s[4].setDrableId(getNumImg(isWin, (num % 100000) / 10000));
					s[5].setDrableId(getNumImg(isWin, 11));
				} else if (num / 1000000 > 0) {
					length = 5;
					s[1].setDrableId(getNumImg(isWin, num / 1000000));
					s[2].setDrableId(getNumImg(isWin, (num % 1000000) / 100000));
					s[3].setDrableId(getNumImg(isWin, (num % 100000) / 10000));
					s[4].setDrableId(getNumImg(isWin, 11));
				} else if (num / 100000 > 0) {
					length = 4;
					s[1].setDrableId(getNumImg(isWin, num / 100000));
					s[2].setDrableId(getNumImg(isWin, (num % 100000) / 10000));
					s[3].setDrableId(getNumImg(isWin, 11));
				}
			} else {
				// Below 100000 every digit follows the sign; e.g. 507 fails the 10000 and 1000
				// tests and takes the 100 branch, giving length 4: sign, 5, 0, 7.
				if (num / 10000 > 0) {
					length = 6;
					s[1].setDrableId(getNumImg(isWin, num / 10000));
					s[2].setDrableId(getNumImg(isWin, (num % 10000) / 1000));
					s[3].setDrableId(getNumImg(isWin, (num % 1000) / 100));
					s[4].setDrableId(getNumImg(isWin, (num % 100) / 10));
					s[5].setDrableId(getNumImg(isWin, num % 10));
				} else if (num / 1000 > 0) {
					length = 5;
					s[1].setDrableId(getNumImg(isWin, num / 1000));
					s[2].setDrableId(getNumImg(isWin, (num % 1000) / 100));
					s[3].setDrableId(getNumImg(isWin, (num % 100) / 10));
					s[4].setDrableId(getNumImg(isWin, num % 10));
				} else if (num / 100 > 0) {
					length = 4;
					s[1].setDrableId(getNumImg(isWin, num / 100));
					s[2].setDrableId(getNumImg(isWin, (num % 100) / 10));
					s[3].setDrableId(getNumImg(isWin, num % 10));
				} else if (num / 10 > 0) {
					length = 3;
					s[1].setDrableId(getNumImg(isWin, num / 10));
					s[2].setDrableId(getNumImg(isWin, num % 10));
				} else if (num > 0) {
					length = 2;
					s[1].setDrableId(getNumImg(isWin, num));
				}
			}
			// Integer centring offset: (236 - 4 * 26) / 2 = 66 for length 4, and 40 for length 6.
			deltaX = (MaxWidth - length * char_width) / 2;
		} else {
			// The loss path repeats the win path with the loss background; getNumImg picks the sub
			// glyph set because isWin is false.
			bg.setDrableId(R.drawable.niu_fail_num_bg);
			s[0].setDrableId(getNumImg(isWin, 10));
			if (num >= 100000) {
				if (num / 10000000 > 0) {
					length = 6;
					s[1].setDrableId(getNumImg(isWin, num / 10000000));
					s[2].setDrableId(getNumImg(isWin, (num % 10000000) / 1000000));
					s[3].setDrableId(getNumImg(isWin, (num % 1000000) / 100000));
					s[4].setDrableId(getNumImg(isWin, (num % 100000) / 10000));
					s[5].setDrableId(getNumImg(isWin, 11));
				} else if (num / 1000000 > 0) {
					length = 5;
					s[1].setDrableId(getNumImg(isWin, num / 1000000));
					s[2].setDrableId(getNumImg(isWin, (num % 1000000) / 100000));
					s[3].setDrableId(getNumImg(isWin, (num % 100000) / 10000));
					s[4].setDrableId(getNumImg(isWin, 11));
				} else if (num / 100000 > 0) {
					length = 4;
					s[1].setDrableId(getNumImg(isWin, num / 100000));
					s[2].setDrableId(getNumImg(isWin, (num % 100000) / 10000));
					s[3].setDrableId(getNumImg(isWin, 11));
				}
			} else {
				if (num / 10000 > 0) {
					length = 6;
					s[1].setDrableId(getNumImg(isWin, num / 10000));
					s[2].setDrableId(getNumImg(isWin, (num % 10000) / 1000));
					s[3].setDrableId(getNumImg(isWin, (num % 1000) / 100));
					s[4].setDrableId(getNumImg(isWin, (num % 100) / 10));
					s[5].setDrableId(getNumImg(isWin, num % 10));
				} else if (num / 1000 > 0) {
					length = 5;
					s[1].setDrableId(getNumImg(isWin, num / 1000));
					s[2].setDrableId(getNumImg(isWin, (num % 1000) / 100));
					s[3].setDrableId(getNumImg(isWin, (num % 100) / 10));
					s[4].setDrableId(getNumImg(isWin, num % 10));
				} else if (num / 100 > 0) {
					length = 4;
					s[1].setDrableId(getNumImg(isWin, num / 100));
					s[2].setDrableId(getNumImg(isWin, (num % 100) / 10));
					s[3].setDrableId(getNumImg(isWin, num % 10));
				} else if (num / 10 > 0) {
					length = 3;
					s[1].setDrableId(getNumImg(isWin, num / 10));
					s[2].setDrableId(getNumImg(isWin, num % 10));
				} else if (num > 0) {
					length = 2;
					s[1].setDrableId(getNumImg(isWin, num));
				}
			}
			deltaX = (MaxWidth - length * char_width) / 2;
		}

		// Resetting time and rise restarts an animation that is already running; drawFrame then
		// draws nothing until the new transWait has passed.
		time = TOTAL_TIME;
		deltaY = 0;
		this.transWait = transWait;
		transFlag = true;
	}

	/**
	 * Maps 0 to 9 to digit images, 10 to the sign image and 11 to the unit image, taken from the
	 * add set on a win and the sub set on a loss; any other value returns -1.
	 */
	public int getNumImg(boolean isWin, int num) {
		int value = -1;
		if (isWin) {
			switch (num) {
			case 0:
				value = R.drawable.niu_add_0;
				break;
			case 1:
				value = R.drawable.niu_add_1;
				break;
			case 2:
				value = R.drawable.niu_add_2;
				break;
			case 3:
				value = R.drawable.niu_add_3;
				break;
			case 4:
				value = R.drawable.niu_add_4;
				break;
			case 5:
				value = R.drawable.niu_add_5;
				break;
			case 6:
				value = R.drawable.niu_add_6;
				break;
			case 7:
				value = R.drawable.niu_add_7;
				break;
			case 8:
				value = R.drawable.niu_add_08;
				break;
			case 9:
				value = R.drawable.niu_add_9;
				break;
			case 10:
				value = R.drawable.niu_add;
				break;
			case 11:
				value = R.drawable.niu_add_wan;
				break;
			}
		} else {
			switch (num) {
			case 0:
				value = R.drawable.niu_sub_0;
				break;
			case 1:
				value = R.drawable.niu_sub_1;
				break;
			case 2:
				value = R.drawable.niu_sub_2;
				break;
			case 3:
				value = R.drawable.niu_sub_3;
				break;
			case 4:
				value = R.drawable.niu_sub_4;
				break;
			case 5:
				value = R.drawable.niu_sub_5;
				break;
			case 6:
				value = R.drawable.niu_sub_6;
				break;
			case 7:
				value = R.drawable.niu_sub_7;
				break;
			case 8:
				value = R.drawable.niu_sub_8;
				break;
			case 9:
				value = R.drawable.niu_sub_9;
				break;
			case 10:
				value = R.drawable.niu_sub;
				break;
			case 11:
				value = R.drawable.niu_sub_wan;
				break;
			}
		}
		return value;
	}
}
