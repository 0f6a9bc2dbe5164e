/*
 * Draws one line of text at the sprite position, optionally after a bitmap, and fades it out over
 * DEAL_TIME seconds after each setText before hiding itself. All instances share one Paint, so
 * each method reapplies bold and size before measuring, and drawFrame resets it fully before
 * drawing. setMesureText cuts text to a pixel width, records that width and then goes through
 * setText.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;

public class AlphaTextSprite extends Sprite {
	
	/**
	 * Created by the first constructor call and shared by every instance.
	 */
	protected static Paint paint;
	
	protected int size = 15;
	protected int color = Color.YELLOW;
	protected String text;
	protected boolean isBold = true;
	public float textX, textY;
	public Bitmap left;
	
	public AlphaTextSprite() {
		if (paint == null)
			paint = new Paint();
	}

	public AlphaTextSprite(String _text, int _size,int _color) {
		this();
		size = _size;
		text = _text;
		color=_color;
	}
	
	public void setColor(int c){
		color=c;
	}
	
	public void setText(String val) {
		text = val;
		visiable = true;
		deal_time = DEAL_TIME;
	}

	private float tDelta = 0;
	
	public void setTDelta(float f){
		tDelta=f;
	}

	private float width;
	
	/**
	 * Prefixes are tried from full length down to five characters, and the first that fits
	 * max_width is kept; for eight characters and width 100 it tries 8, 7, 6, 5. Text of five
	 * characters or fewer is never cut, and text whose five-character prefix is still too wide is
	 * kept whole.
	 */
	public void setMesureText(String val,int max_width){
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		if (val!=null){
			final int len = val.length();
			if (len>5) {
				for (int i = len; i >= 5; i--) {
					float mes = paint.measureText(val, 0, i);
					if (mes <= max_width) {
						val = val.substring(0, i);
						break;
					}
				}
			}
			width=paint.measureText(val);
		}else{
			width=0;
		}
		setText(val);
	}
	
	public float getTextWidth(String txt){
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		return paint.measureText(txt);
	}
	
	public float getTextWidth(){
		return width;
	}
		
	public String getText() {
		return text;
	}
	
	public void setSize(int s){
		size=s;
	}
	
	private float DEAL_TIME=2;
	private float deal_time=DEAL_TIME;

	@Override
	public void drawFrame(Canvas gl, float deltaTime) {
		if (visiable) {
			textX=sX;
			textY=sY;
			if (left != null) {
				gl.drawBitmap(left, sX, sY,null);
				textX=left.getWidth();
			}
			paint.reset();
			paint.setFakeBoldText(isBold);
			paint.setTextSize(size);
			paint.setColor(color);
			paint.setAntiAlias(true);
			// deal_time is restored by setText, so each new text fades out over DEAL_TIME again.
			deal_time-=deltaTime;
			if (deal_time > 0) {
				// With DEAL_TIME 2 and 1.5 seconds left, alpha is (int)(1.5 * 100 / 2) = 75, so
				// the fade starts at 100 out of 255.
				paint.setAlpha((int)(deal_time * 100 / DEAL_TIME));
			}else{
				visiable=false;
			}
			if (text!=null)
				gl.drawText(text, textX+ tDelta, textY, paint);
		}
	}
	
	@Override
	public void recycle() {
		super.recycle();
		if (left!=null)left.recycle();
	}
	
}
