/*
 * Draws a seven-frame animation whose frames startAnim loads in landscape or portrait form.
 * startAnim resets the countdown and arms an optional delay. drawFrame then waits out that delay
 * and plays the sequence chosen by zhuang_status, driven by each frame's deltaTime.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.game.NiuManagerSurface;

public class NiuZhuangAnimSprite extends Sprite {

	private Sprite[] s; 
	NiuManagerSurface manager;
	private float TOTAL_TIME = 2.5f;
	/**
	 * Counts down from TOTAL_TIME, and each phase in drawFrame is chosen by how far it has fallen.
	 */
	private float time = TOTAL_TIME;
	private int zhuang_status;
	public float transWait = 0;
	public boolean transFlag = false;
	public NiuZhuangAnimSprite(NiuManagerSurface manager) {
		s = new Sprite[7];
		for (int i = 0; i < s.length; i++) {
			s[i] = new Sprite();
		}
		this.manager = manager;
		this.visiable = false;
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (transFlag) {
			// While transWait is still non-negative nothing is drawn and the countdown does not
			// advance; on the first frame after it goes negative the sprite becomes visible and
			// plays from the start.
			if (transWait>=0) {
				transWait -= deltaTime;
				return;
			}
			transFlag = false;
			this.visiable = true;
		}
		if (this.visiable)
		{
			// Status 2 skips the animation and shows only the last frame.
			if (zhuang_status == 2) {
				canvas.drawBitmap(s[6].bmp, sX, sY, null);
			}else {
				// For other statuses the first frame blinks for 0.9 s: drawn for 0.15 s, then
				// hidden for 0.15 s, three times.
				if (time>TOTAL_TIME - 0.15f) {
					canvas.drawBitmap(s[0].bmp, sX, sY, null);
					time-=deltaTime;
				}else if (time>TOTAL_TIME - 0.3f) {
					time-=deltaTime;
				}else if (time>TOTAL_TIME - 0.45f) {
					canvas.drawBitmap(s[0].bmp, sX, sY, null);
					time-=deltaTime;
				}else if (time>TOTAL_TIME - 0.6f) {
					time-=deltaTime;
				}else if (time>TOTAL_TIME - 0.75f) {
					canvas.drawBitmap(s[0].bmp, sX, sY, null);
					time-=deltaTime;
				}else if (time>TOTAL_TIME - 0.9f) {
					time-=deltaTime;
				}else {
					// Status 1 then holds frame 0 until 1.0 s, steps through frames 1 to 6 every
					// 0.1 s, and finally keeps frame 6 without advancing time; e.g. at 1.25 s
					// elapsed, time is 1.25, which first exceeds 2.5 - 1.3, so frame 3 is drawn.
					// Any other status hides the sprite here.
					if (zhuang_status == 1) {
						if (time>TOTAL_TIME - 1.0f) {
							canvas.drawBitmap(s[0].bmp, sX, sY, null);
							time-=deltaTime;
						}else if (time>TOTAL_TIME - 1.1f) {
							canvas.drawBitmap(s[1].bmp, sX, sY, null);
							time-=deltaTime;
						}else if (time>TOTAL_TIME - 1.2f) {
							canvas.drawBitmap(s[2].bmp, sX, sY, null);
							time-=deltaTime;
						}else if (time>TOTAL_TIME - 1.3f) {
							canvas.drawBitmap(s[3].bmp, sX, sY, null);
							time-=deltaTime;
						}else if (time>TOTAL_TIME - 1.4f) {
							canvas.drawBitmap(s[4].bmp, sX, sY, null);
							time-=deltaTime;
						}else if (time>TOTAL_TIME - 1.5f) {
							canvas.drawBitmap(s[5].bmp, sX, sY, null);
							time-=deltaTime;
						}else if (time>TOTAL_TIME - 1.6f) 
						{
							canvas.drawBitmap(s[6].bmp, sX, sY, null);
							time-=deltaTime;
						}else {
							canvas.drawBitmap(s[6].bmp, sX, sY, null);
						}
					}else {
						this.visiable = false;
					}
				}
			}
			
		}
		
	}
	private int getImg(int which, boolean isLand)
	{
		switch (which) {
		case 0:
			return isLand?R.drawable.niu_zhuang_land_01:R.drawable.niu_zhuang_anim_potrait_01;
		case 1:
			return isLand?R.drawable.niu_zhuang_land_02:R.drawable.niu_zhuang_anim_potrait_02;
		case 2:
			return isLand?R.drawable.niu_zhuang_land_03:R.drawable.niu_zhuang_anim_potrait_03;
		case 3:
			return isLand?R.drawable.niu_zhuang_land_04:R.drawable.niu_zhuang_anim_potrait_04;
		case 4:
			return isLand?R.drawable.niu_zhuang_land_05:R.drawable.niu_zhuang_anim_potrait_05;
		case 5:
			return isLand?R.drawable.niu_zhuang_land_06:R.drawable.niu_zhuang_anim_potrait_06;
		case 6:
			return isLand?R.drawable.niu_zhuang_land_07:R.drawable.niu_zhuang_anim_potrait_07;
		default:
			break;
		}
		return -1;
	}
	public void startAnim(boolean isLand, float transWait, int zhuang_status)
	{
		for (int i = 0; i < s.length; i++) {
			s[i].setDrableId(getImg(i, isLand));
		}
		time = TOTAL_TIME;
		this.transWait = transWait;
		this.zhuang_status = zhuang_status;
		transFlag = true;
		this.visiable = true;
	}
	public void reset()
	{
		this.visiable = false;
	}
}
