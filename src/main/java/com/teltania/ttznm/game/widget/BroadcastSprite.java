/*
 * Scrolls one line of text leftward over a background image at 50 pixels per second, clipped to a
 * strip from 20 to 380 pixels right of the sprite, and hides when done; setText restarts the
 * scroll.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

/** 
 * @description: 滚动广播精灵
 */

public class BroadcastSprite extends Sprite {
	protected float size = 23;
	protected int color = Color.CYAN;
	protected String text;
	protected Paint p;

	private float bg_h=46;
	private float txt_h=30;
	private float txt_w=60;
	
	public BroadcastSprite() {
		super(R.drawable.chat_text_bg);
		if (p == null)
			p = new Paint();
		p.reset();
		p.setTextSize(size);
		p.setColor(color);
		p.setAntiAlias(true);
	}

	public void setText(String val) {
		if (val != null) {
			text = val;
			visiable = true;
			reset();
		}
	}

	private float delta = 0;

	private float width;

	private void reset() {
		delta = 0;
		width = p.measureText(text);
	}

	private float deltaX=50;
	
	@Override
	public void drawFrame(Canvas gl, float deltaTi) {
		if (text==null){
			visiable=false;
		}
		if (visiable) {
			delta += deltaTi;
			// The text starts txt_w to the right and hides once it has moved txt_w plus its width;
			// for width 200 that is after 260 / 50 = 5.2 seconds.
			if(delta*deltaX>txt_w+width){
				visiable=false;
			}
			if (text != null) {
				super.drawFrame(gl, deltaTi);
				gl.save();
				gl.clipRect(sX+20,sY,sX+380,sY+bg_h);
				gl.drawText(text,(sX+txt_w-delta*deltaX),sY+txt_h, p);
				gl.restore();
			}
		}
	}
}
