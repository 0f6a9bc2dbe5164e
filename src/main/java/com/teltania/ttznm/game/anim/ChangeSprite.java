/*
 * Moves a rotating sprite in a straight line from its initial point to a target over DEAL_TIME
 * seconds. setDealAnim arms the move, and each update call advances it until the target becomes
 * the new initial point.
 */
package com.teltania.ttznm.game.anim;

import com.tortator.surface.scene.RotateSprite;

public class ChangeSprite extends RotateSprite {
	public static float DEAL_TIME = 0.8f;
	
	private float dealX;
	private float dealY;
	private float dealTime = DEAL_TIME;
	private boolean transFlag = false;
	public ChangeSprite(int Drawid){
		super(Drawid);
	}

	public ChangeSprite(String asset) {
		super(asset);
	}
	
	public void setDealAnim(float dealX , float dealY)
	{
		reset();
		transFlag = true;
		this.dealX = dealX;
		this.dealY = dealY;		
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		if(transFlag){
			dealTime -= deltaTime;
			if(dealTime >= 0){
				// This is the fraction of the move done, from 0 up to 1. For example, after 0.2 s
				// dealTime is 0.6, so radio is 1 - 0.6/0.8 = 0.25.
				float radio = 1 - dealTime / DEAL_TIME;
				float deltaX = (this.dealX - this.initX) * radio;
				float deltaY = (this.dealY - this.initY) * radio;
				setPosition(initX + deltaX, initY + deltaY);
			}else{
				setPosition(dealX, dealY);
				this.initX = dealX;
				this.initY = dealY;
				transFlag = false;
			}
		}
	}
	
	public void reset(){
		dealTime = DEAL_TIME;
		transFlag = false;
		rotateDegrees = 0;
	}

}
