/*
 * Plays a 14-frame start animation at the sprite's position over 2 seconds, together with a start
 * sound. startAnim loads each frame image into the sprites in s, resets time and shows the sprite.
 * drawFrame then counts time down by deltaTime and picks the frame whose window contains it,
 * hiding the sprite once time reaches zero. The frames have no image until startAnim runs.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.NiuCoinInfo;
import com.garsanex.niuniu.game.NiuManagerSurface;

public class NiuStartAnimSprite extends Sprite {
	
	/**
	 * time counts down from TOTAL_TIME; the thresholds in drawFrame measure elapsed time as
	 * TOTAL_TIME - time.
	 */
	private float TOTAL_TIME=2;
	private float time=TOTAL_TIME;
	
	NiuCoinInfo info;
	private Sprite[] s = new Sprite[14];
	NiuManagerSurface manager;
	
	public NiuStartAnimSprite(NiuManagerSurface manager){
		for(int i=0;i<s.length;i++){
			s[i]=new Sprite();
		}
		this.manager=manager;
		visiable=false;
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if(visiable){
			// Frames 0 to 12 each last 0.05 or 0.1 seconds and end 0.95 seconds in; frame 13 then
			// holds for the remaining 1.05 seconds. Example: 0.12 seconds in, time is 1.88, which
			// first passes the 1.85 test, so s[2] is drawn.
			if(time>TOTAL_TIME-0.05f){
				canvas.drawBitmap(s[0].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.1f){
				canvas.drawBitmap(s[1].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.15f){
				canvas.drawBitmap(s[2].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.2f){
				canvas.drawBitmap(s[3].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.3f){
				canvas.drawBitmap(s[4].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.35f){
				canvas.drawBitmap(s[5].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.45f){
				canvas.drawBitmap(s[6].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.55f){
				canvas.drawBitmap(s[7].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.6f){
				canvas.drawBitmap(s[8].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.65f){
				canvas.drawBitmap(s[9].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.75f){
				canvas.drawBitmap(s[10].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.85f){
				canvas.drawBitmap(s[11].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>TOTAL_TIME-0.95f){
				canvas.drawBitmap(s[12].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else if(time>0){
				canvas.drawBitmap(s[13].bmp, sX, sY, null);
				time-=deltaTime;
				
			}else{
				visiable=false;
			}
		}
	}

	public void startAnim() {
		for(int i=0;i<s.length;i++){
			s[i].setDrableId(getImg(i));
		}
		time=TOTAL_TIME;
		visiable=true;
		SoundManager.play("audio/niuniu/niustart.mp3");
	}
	
	/**
	 * Maps a frame index from 0 to 13 to its drawable id; any other index returns -1.
	 */
	private int getImg(int which){
		switch (which) {
		case 0:
			return R.drawable.niu_start_01;
		case 1:
			return R.drawable.niu_start_02;
		case 2:
			return R.drawable.niu_start_03;
		case 3:
			return R.drawable.niu_start_04;
		case 4:
			return R.drawable.niu_start_05;
		case 5:
			return R.drawable.niu_start_06;
		case 6:
			return R.drawable.niu_start_07;
		case 7:
			return R.drawable.niu_start_08;
		case 8:
			return R.drawable.niu_start_09;
		case 9:
			return R.drawable.niu_start_10;
		case 10:
			return R.drawable.niu_start_11;
		case 11:
			return R.drawable.niu_start_12;
		case 12:
			return R.drawable.niu_start_13;
		case 13:
			return R.drawable.niu_start_14;
		default:
			break;
		}
		return -1;
	}

}
