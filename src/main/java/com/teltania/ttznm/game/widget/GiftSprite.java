/*
 * Moves a gift image from a start point to a target in 0.5 seconds, then removes itself from its
 * parent and runs onDismiss. Call resetPosition before setDealAnim so that initX and initY hold
 * the start.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class GiftSprite extends Sprite
{
	public Runnable onDismiss;
	public float DEAL_TIME = 0.5f;
	protected float initX, initY;
	private float dealX, dealY, dealTime = DEAL_TIME;
	private boolean transFlag = false;
	/**
	 * Removal fires once dealTime drops below this value. With the default 1 that is the first
	 * update after arrival; a negative value such as -0.5 holds the gift 0.5 seconds at the
	 * target.
	 */
	private float stayTime = 1f;

	
	public GiftSprite(int drawableId)
	{
		super(drawableId);
	}
	
	public void stayTime(float stay_time){
		stayTime = stay_time;
	}
	
	public void resetPosition(float x, float y)
	{
		initX = x;
		initY = y;
		setPosition(x, y);
	}
	
	public void setDealAnim(float toX, float toY)
	{
		reset();
		transFlag = true;
		dealX = toX;
		dealY = toY;
		dealTime = DEAL_TIME;
	}
	
	public void update(float t)
	{
		if(transFlag)
		{
			dealTime -= t;
			if(dealTime >= 0.0f)
			{
				float radio = 1 - dealTime / DEAL_TIME;

				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;	
				
				setPosition(initX + deltaX, initY + deltaY);
			}
			else if(dealTime < stayTime)
			{
				setPosition(dealX, dealY);
				initX = dealX;
				initY = dealY;
				transFlag = false;
				parent.removeSprite(childIndex);
				if(onDismiss != null)
					onDismiss.run();
			}
		}
	}
	
	public void drawFrame(Canvas canvas, float t)
	{
		if(!visiable || bmp == null) return;
		
		update(t);
			
		canvas.drawBitmap(bmp, sX, sY, null);
	}
	
	public void reset()
	{
		dealTime = DEAL_TIME;
		transFlag = false;
	}
}
