/*
 * Moves a sprite in a straight line to a target over 1.2 seconds while growing its scale toward 1.
 * On arrival it snaps to the target at full scale and makes that point the new start.
 */
package com.teltania.ttznm.game.widget;

import com.tortator.surface.scene.RotateSprite;

public class MatchItemWinSprite extends RotateSprite {
	public static float DEAL_TIME = 1.2f;
	private float dealX, dealY, dealTime = DEAL_TIME;
	private boolean transFlag = false;
	
	public MatchItemWinSprite(int drawableId) {
		super(drawableId);
	}

	public void setDealAnim(float toX, float toY, boolean isGameOver)
	{
		reset();
		
		transFlag = true;
		dealX = toX;
		dealY = toY;
		dealTime = DEAL_TIME;
	}
	
	@Override
	public void update(float t)
	{
		super.update(t);

		if(transFlag)
		{
			dealTime -= t;
			if(dealTime >= 0.0f)
			{
				float radio = 1 - dealTime / DEAL_TIME;

				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;	
				
				setPosition(initX + deltaX, initY + deltaY);
				// Scale grows only while below 0.95; arrival sets it to exactly 1.
				if(scale < 0.95f)
					setScale(scale + (1 - scale) * radio);
			}
			else
			{
				setPosition(dealX, dealY);
				setScale(1);
				initX = dealX;
				initY = dealY;
				transFlag = false;
			}
		}
	}
	
	public void reset()
	{
		dealTime = DEAL_TIME;
		transFlag = false;
		rotateDegrees = 0;
	}
}
