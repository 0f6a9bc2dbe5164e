/*
 * Plays an 11-frame result animation after a delay, then passes control on to the manager's coin
 * animation. startAnim stores the coin info and card list, loads one image set per frame chosen by
 * self, and arms the delay. drawFrame first counts the delay down and plays a sound, then picks a
 * frame from how much of the 1.7 s has elapsed. When the time runs out, it hides the sprite and
 * calls manager.actionMgr.showCoinAnim with the stored info and infos. A self of -1 skips the
 * animation and calls showCoinAnim at once.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.garsanex.entity.NiuCoinInfo;
import com.garsanex.entity.NiuUserCardInfo;
import com.garsanex.niuniu.game.NiuManagerSurface;

import java.util.ArrayList;

public class NiuResultAnimSprite extends Sprite{

	/**
	 * Length of the whole animation in seconds; the frame thresholds in drawFrame are offsets from
	 * this value.
	 */
	private float TOTAL_TIME = 1.7f;
	private float time = TOTAL_TIME;
	
	/**
	 * Seconds left before the animation appears; drawFrame only uses it while transFlag is set.
	 */
	public float transWait = 0;
	public boolean transFlag = false;
	
	/**
	 * Selects the image set: 0, 1 or 2 pick a set in getImg, and -1 means no animation.
	 */
	public int self = -1;
	/**
	 * One sprite per animation frame, 11 in all, matching the cases 0..10 in getImg.
	 */
	private Sprite[] s = new Sprite[11];
	NiuManagerSurface manager;
	
	NiuCoinInfo info;
	ArrayList<NiuUserCardInfo> infos;
	public NiuResultAnimSprite(NiuManagerSurface manager){
		
		for(int i=0;i<s.length;i++){
			s[i] = new Sprite();
		}
		this.manager = manager;
		visiable = false;
	}
	
	@Override
	public void drawFrame(Canvas canvas,float deltaTime){
		// The check is >= 0, so even a transWait of 0 holds the sprite hidden for one frame before
		// it shows.
		if(transFlag){
			if(transWait>=0){
				transWait -= deltaTime;
				return;
			}else{
				transFlag = false;
				visiable = true;
				// Only self == 1 gets niu_win.mp3; self 0 and 2 both get niu_fail.mp3.
				if(self==1){
					SoundManager.play("audio/niuniu/niu_win.mp3");
				}else{
					SoundManager.play("audio/niuniu/niu_fail.mp3");
				}
			}
		}
		
		if(visiable){
			// Frames 0-3, 5, 8 and 9 last 0.05 s, frames 4, 6 and 7 last 0.1 s, and frame 10 holds
			// for the remaining 1.05 s. For example, time 1.62 means 0.08 s have elapsed: it fails
			// > 1.65 and passes > 1.6, so frame 1 is drawn.
			if(time > TOTAL_TIME - 0.05f){
				canvas.drawBitmap(s[0].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.1f){
				canvas.drawBitmap(s[1].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.15f){
				canvas.drawBitmap(s[2].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.2f){
				canvas.drawBitmap(s[3].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.3f){
				canvas.drawBitmap(s[4].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.35f){
				canvas.drawBitmap(s[5].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.45f){
				canvas.drawBitmap(s[6].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.55f){
				canvas.drawBitmap(s[7].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.6f){
				canvas.drawBitmap(s[8].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > TOTAL_TIME - 0.65f){
				canvas.drawBitmap(s[9].bmp, sX, sY, null);
				time -= deltaTime;
			}else if(time > 0){
				canvas.drawBitmap(s[10].bmp, sX, sY, null);
				time -= deltaTime;
			}else{
				visiable = false;
				// The hand-off to the coin animation happens once, because visiable becomes false
				// and stops further entry here.
				manager.actionMgr.showCoinAnim(info, infos);
			}
		}
	}
	
	/**
	 * Must be called before the sprite shows anything; the constructor leaves it hidden and its
	 * frame sprites have no image.
	 */
	public void startAnim(int self,float transWait,NiuCoinInfo info,ArrayList<NiuUserCardInfo> infos){
		this.info = info;
		this.infos = infos;
		this.self = self;
		// Image ids are resolved only here, so the frame sprites keep the previous set's images
		// whenever self is -1.
		if(self!=-1){
			for(int i=0;i<s.length;i++){
				s[i].setDrableId(getImg(i, self));
			}
			time = TOTAL_TIME;
			this.transWait = transWait;
			this.transFlag = true;
		}else{
			time = 0;
			this.transWait = 0;
			this.transFlag = false;
			manager.actionMgr.showCoinAnim(info, infos);
		}
		
		
	}
	
	/**
	 * Maps frame index which (0..10) to the image numbered which+1 in the set chosen by self: 0, 1
	 * or 2. For example, which 3 with self 1 gives niu_win04.
	 */
	private int getImg(int which,int self){
		int i=-1;
		switch (which) {
		case 0:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou01;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win01;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail01;
				break;
			}
			break;
	
		case 1:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou02;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win02;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail02;
				break;
			}
			break;
	
		case 2:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou03;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win03;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail03;
				break;
			}
			break;
	
		case 3:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou04;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win04;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail04;
				break;
			}
			break;
	
		case 4:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou05;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win05;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail05;
				break;
			}
			break;
		case 5:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou06;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win06;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail06;
				break;
			}
			break;
	
		case 6:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou07;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win07;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail07;
				break;
			}
			break;
	
		case 7:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou08;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win08;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail08;
				break;
			}
			break;
	
		case 8:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou09;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win09;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail09;
				break;
			}
			break;
	
		case 9:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou10;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win10;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail10;
				break;
			}
			break;
	
		case 10:
			switch (self) {
			case 0:
				i = com.garsanex.bwysz_new.R.drawable.niu_jiangyou11;
				break;
			case 1:
				i = com.garsanex.bwysz_new.R.drawable.niu_win11;
				break;
			case 2:
				i = com.garsanex.bwysz_new.R.drawable.niu_fail11;
				break;
			}
			break;
	
		}
		// Stays -1 when which is outside 0..10 or self is outside 0..2.
		return i;
	
	}
	
}
