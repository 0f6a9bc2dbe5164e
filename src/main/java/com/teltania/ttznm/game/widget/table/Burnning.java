/*
 * A sprite that loops burning frames at the canvas origin while it is visible. startBurnning and
 * stopBurnning only switch visibility. drawFrame moves to the next frame once more than 0.18 s of
 * delta time has built up.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

public class Burnning extends Sprite {

	private float  DTIME = 0.18f;
	private float dtime = 0 ;
	private int index = 0;

	private int[] anim_list = {
			R.drawable.burnning01, 
			R.drawable.burnning02,
			R.drawable.burnning03,
			R.drawable.burnning02};
	public Burnning() {
		visiable = false;
	}
	
	
	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			if (dtime > DTIME) {
				// The index wraps to 0 after the last entry, so the frames play as 01, 02, 03, 02
				// and then repeat.
				if (index >= anim_list.length-1) {
					index = 0 ;
				}else {
					index ++ ;
				}
				dtime = 0 ;
			}
			
			canvas.drawBitmap(getBitmap(anim_list[index]), 0, 0, null);
			dtime += deltaTime ;
		}
	}

	public void startBurnning() {
		visiable = true ;
	}
	
	public void stopBurnning() {
		visiable = false ;
	}	
}
