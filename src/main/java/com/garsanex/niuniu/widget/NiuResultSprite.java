/*
 * Shows a result badge for a card type, after a delay, together with a voice clip chosen by type
 * and sex. startAnim picks the bitmap for the type, resets the scales and arms the delay.
 * drawFrame waits out the delay, plays soundType once, and then animates. Types 1..13 pop a
 * background and the type image up to 1.2× and settle them at 1×. Type 0 pops the meiniu sprite
 * instead and ends on the type-0 image.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;

//牛牛动画
public class NiuResultSprite extends Sprite{

	/**
	 * The scale formulas in drawFrame assume ZOOM_IN__TIME + ZOOM_OUT_TIME equals this value: 0.2
	 * s up, then 0.2 s down.
	 */
	public float TOTAL_TIME =  0.4f  ;
	public float ZOOM_IN__TIME = 0.2f  ;
	public float ZOOM_OUT_TIME = 0.2f  ;
	
	public float time = TOTAL_TIME;
	public boolean isNiu = false;
	float scale = 0;
	float scale1 = 0;

	public float transWait = 0;
	public boolean transFlag = false;
	/**
	 * Type index passed to startAnim; it is kept so soundType can be called once the delay ends.
	 */
	public int c_type = 0;
	public int sex = 0;
	private Matrix matrix = new Matrix();
	
	/**
	 * Background drawn behind the type image for types 1..13; type 0 never draws it.
	 */
	Sprite bg;
	/**
	 * Scaled during type 0's pop-in, then replaced by bmp once time runs out.
	 */
	Sprite meiniu;
	
	public NiuResultSprite(){
		super(-1);
		
		bg=new Sprite(com.garsanex.bwysz_new.R.drawable.niu_result_bg);
		meiniu=new Sprite(com.garsanex.bwysz_new.R.drawable.niu_meiniu0);
		visiable = false;
	}
	
	@Override
	public void drawFrame(Canvas canvas,float deltaTime){
		if(transFlag){
			// A transWait of 0 still waits one frame, because the check is >= 0.
			if(transWait>=0){
				transWait -= deltaTime;
				return;
			}else{
				transFlag = false;
				visiable = true;
				soundType(c_type,sex);
			}
		}
		// Both branches need bmp to be loaded, including the type-0 branch, which mostly draws
		// meiniu.
		if(visiable && bmp!=null && !bmp.isRecycled()){
			if(isNiu){
				if(time > 0){
					// For the first 0.1 s, scale1 is left unchanged, at the 0 set by startAnim, so
					// the type image appears 0.1 s after the background.
					if(time>TOTAL_TIME - 0.1){
						
							
					}else{
						// Between time 0.3 and 0.2, scale1 rises from 0 to 1.2 over 0.1 s: at time
						// 0.25 it is 0.6. After that, it falls like scale, from 1.2 to 1.
						if(time > ZOOM_OUT_TIME){
							scale1 = (TOTAL_TIME - 0.1f  -  time) / (ZOOM_IN__TIME - 0.1f) * 1.2f;
						}else if(time > 0){
							scale1 = (1 + (time) / ZOOM_OUT_TIME * 0.2f);
						}
					}
					// Background scale: (0.4 - time) / 0.2 * 1.2 rises 0 → 1.2 while time goes 0.4
					// → 0.2. Then 1 + time / 0.2 * 0.2 falls 1.2 → 1. For example, time 0.3 gives
					// 0.6.
					if(time > ZOOM_OUT_TIME){
						scale = (TOTAL_TIME  -  time) / ZOOM_IN__TIME * 1.2f;
						time -= deltaTime;
					}else if(time > 0){
						scale = (1 + (time) / ZOOM_OUT_TIME * 0.2f);
						time -= deltaTime;
					}
					// The pivot is each bitmap's bottom-right corner, so the image grows up and to
					// the left from there. The matrix is reset after each draw so the next scale
					// starts from identity.
					matrix.preScale(scale, scale,  bg.bmp.getWidth(),  bg.bmp.getHeight());
	    			matrix.postTranslate(sX-20, sY+5);
					canvas.drawBitmap(bg.bmp, matrix, null);
					
					matrix.reset();
					matrix.preScale(scale1, scale1,  bmp.getWidth(),  bmp.getHeight());
	    			matrix.postTranslate(sX, sY);
					canvas.drawBitmap(bmp, matrix, null);
					
					matrix.reset();
				}else{
					canvas.drawBitmap(bg.bmp, sX-20, sY+5, null);
					canvas.drawBitmap(bmp, sX, sY, null);
					
				}
				
			}else{
				// Type 0: meiniu grows 0 → 1.2 over the first 0.2 s. It then falls back to 1 by
				// time 0.1, via 1 + (time - 0.1) / 0.1 * 0.2.
				if(time > 0.1f){
					if(time > ZOOM_OUT_TIME){
						scale = (TOTAL_TIME  -  time) / ZOOM_IN__TIME * 1.2f;
						time -= deltaTime;
					}else if(time > 0.1f){
						scale = (1 + (time  - 0.1f) / (ZOOM_OUT_TIME - 0.1f) * 0.2f);
						time -= deltaTime;
					}
					// The pivot uses the background's size, although the bitmap drawn is meiniu.
					matrix.preScale(scale, scale,  bg.bmp.getWidth(),  bg.bmp.getHeight());
	    			matrix.postTranslate(sX+15, sY+15);
					canvas.drawBitmap(meiniu.bmp, matrix, null);
					
					matrix.reset();
				}else if(time > 0){
					canvas.drawBitmap(meiniu.bmp, sX+15, sY+15, null);
					time -= deltaTime;
					
				}else{
					canvas.drawBitmap(bmp, sX+15, sY+15, null);
				}
			}
		}
	}
	
	/**
	 * Both branches reset time and load the image; only isNiu differs, and it is false just for
	 * type 0.
	 */
	public void startAnim(int type,float transWait,int sex){		
		scale = 0;
		scale1 = 0;
		c_type = type;
		this.sex = sex;
		if(type==0){
			time = TOTAL_TIME;			
			setDrableId(getTypeImg(type));			
			isNiu = false;
		}else{
			time = TOTAL_TIME;			
			setDrableId(getTypeImg(type));
			isNiu = true;
		}
		this.transWait = transWait;
		transFlag = true;
	}
	
	/**
	 * Only hides the sprite; transFlag is left alone, so a start still in its delay will set
	 * visiable again when the delay ends.
	 */
	public void stopAnim(){
		visiable = false;
	}
	
	/**
	 * Returns -1 for any type outside 0..13.
	 */
	public int getTypeImg(int which){
		int i=-1;
		switch (which) {
		case 0:
			i = com.garsanex.bwysz_new.R.drawable.niu_meiniu;
			break;

		case 1:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu1;
			break;
		case 2:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu2;
			break;

		case 3:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu3;
			break;
		case 4:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu4;
			break;

		case 5:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu5;
			break;
		case 6:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu6;
			break;

		case 7:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu7;
			break;
		case 8:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu8;
			break;

		case 9:
			i = com.garsanex.bwysz_new.R.drawable.niu_niu9;
			break;
		case 10:
			i = com.garsanex.bwysz_new.R.drawable.niu_niuniu;
			break;

		case 11:
			i = com.garsanex.bwysz_new.R.drawable.niu_sizha;
			break;
		case 12:
			i = com.garsanex.bwysz_new.R.drawable.niu_wuhuaniu;
			break;

		case 13:
			i = com.garsanex.bwysz_new.R.drawable.niu_wuxiaoniu;
			break;
		}
		return i;

	}
	
	/**
	 * A sex of 0 selects the man clip and any other value selects the woman clip; a type outside
	 * 0..13 plays nothing.
	 */
	public void soundType(int type,int sex){

		switch (type) {
		case 0:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull0.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull0.mp3");
			}
			break;

		case 1:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull1.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull1.mp3");
			}
			break;
		case 2:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull2.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull2.mp3");
			}
			break;

		case 3:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull3.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull3.mp3");
			}
			break;
		case 4:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull4.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull4.mp3");
			}
			break;

		case 5:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull5.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull5.mp3");
			}
			break;
		case 6:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull6.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull6.mp3");
			}
			break;

		case 7:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull7.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull7.mp3");
			}
			break;
		case 8:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull8.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull8.mp3");
			}
			break;

		case 9:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull9.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull9.mp3");
			}
			break;
		case 10:
			if(sex==0){
				SoundManager.play("audio/niuniu/manbull10.mp3");
			}else{
				SoundManager.play("audio/niuniu/womanbull10.mp3");
			}
			break;

		case 11:
			if(sex==0){
				SoundManager.play("audio/niuniu/man4bomb.mp3");
			}else{
				SoundManager.play("audio/niuniu/woman4bomb.mp3");
			}
			break;
		case 12:
			if(sex==0){
				SoundManager.play("audio/niuniu/man5flowerbull.mp3");
			}else{
				SoundManager.play("audio/niuniu/woman5flowerbull.mp3");
			}
			break;

		case 13:
			if(sex==0){
				SoundManager.play("audio/niuniu/man5littlebull.mp3");
			}else{
				SoundManager.play("audio/niuniu/woman5littlebull.mp3");
			}
			break;
		}

	}
	
}
