/*
 * A bold label that shows either the base chip amount or the current amount. The isBase flag,
 * fixed at construction, picks which prefix it uses.
 */
package com.teltania.ttznm.game.widget.table;

import android.graphics.Color;

import com.teltania.ttznm.game.widget.TextSprite;

public class BaseNowChip extends TextSprite{

	private boolean isBase = true;
	private int baseChip = 0 ;
	private final static String BASE_CHIP =  "底注: ";
	private final static String NOW_CHIP =  "当前: ";
	public BaseNowChip(boolean isBase) {
		this.isBase = isBase ;
		size = 16;
		isBold = true;
		color = Color.argb(250, 110, 124, 221);
	}
	
	public void setBaseChip(int chip) {
		this.baseChip = chip ;
		reset();
	}
	
	public void setNow(int now){
		if (!isBase) {
			text = NOW_CHIP+now;
		}
	}
	
	public void reset() {
		if (isBase) {
			text = BASE_CHIP+baseChip ;
		}else {
			// A current label goes back to showing baseChip. It keeps that value until setNow is
			// called again.
			text = NOW_CHIP+baseChip;
		}
	}
	
	

}
