/*
 * Animates a chip in a straight line from its start point to a target, growing its scale toward 1,
 * and plays a chip sound unless the move is a game-over payout. DEAL_TIME is static, so a
 * game-over call sets 1.0 seconds for every chip until reset restores 0.2.
 */
package com.teltania.ttznm.game.widget;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.RotateSprite;

public class ChipSprite extends RotateSprite
{
	public static float DEAL_TIME = 0.2f;
	public static final float CHIP_IN_TIME = 0.2f;
	public static final float GAME_OVER_TIME = 1.0f;
	private float dealX, dealY, dealTime = DEAL_TIME;
	private boolean transFlag = false;
	
	public ChipSprite(String resAsset)
	{
		super(resAsset);
	}
	
	public void setDealAnim(float toX, float toY, boolean isGameOver)
	{
		reset();
		//如果不是游戏结束后分赃
		if(!isGameOver)
			SoundManager.play("audio/game/g_addchip.ogg");
		transFlag = true;
		dealX = toX;
		dealY = toY;
		if(isGameOver)
		{
			DEAL_TIME = GAME_OVER_TIME;
			dealTime = DEAL_TIME;
		}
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
				// Example: with DEAL_TIME 0.2 and 0.05 left, radio is 0.75 and the chip sits three
				// quarters of the way to the target.
				float radio = 1 - dealTime / DEAL_TIME;

				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;	
				
				setPosition(initX + deltaX, initY + deltaY);
				if(scale < 0.95f)
					setScale(scale + (1 - scale) * radio);
			}
			else
			{
				setPosition(dealX, dealY);
				setScale(1);
				// The target becomes the new start point, so a later animation departs from here.
				initX = dealX;
				initY = dealY;
				transFlag = false;
			}
		}
	}
	
	public void reset()
	{
		DEAL_TIME = CHIP_IN_TIME;
		dealTime = DEAL_TIME;
		transFlag = false;
		rotateDegrees = 0;
	}
}
