/*
 * Chip sprite that glides in a straight line from its initial position to a target, then plays a
 * chip sound and settles there.
 */
package com.garsanex.million.game.widget;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.MillionRotateSprite;

public class MillionChipSprite extends MillionRotateSprite {

	public float DEAL_TIME ;
	
	private float dealTime ; // 剩余移动时间
	
	private float dealX ; // 目标X坐标

	private float dealY ; // 目标Y坐标

	private boolean transFlag = false; // 动画标记为false
	
	public MillionChipSprite(String asset) {
		super(asset);
	}

	public void setDealAnim(float toX,float toY, boolean isOver) {

		transFlag = true; // 开始动画

		this.dealX = toX;
		this.dealY = toY;
		// Travel time follows the longer axis at 0.03 s per 50 px. For example, from (0,0) to
		// (200,100) the length is 200, so DEAL_TIME is 0.12 s.
		float length = Math.abs(dealX - initX) >= Math.abs(dealY - initY) ? Math.abs(dealX - initX) : Math.abs(dealY  - initY);

		DEAL_TIME = length / 50f * 0.03f;

		dealTime = DEAL_TIME;
		if(isOver){
			dealTime = DEAL_TIME;  
		}
	}
	
	@Override
	public void update(float deltaTime){ 
		super.update(deltaTime);

		if (transFlag) {
			dealTime -= deltaTime;
			// 时间未到，继续动画
			if (dealTime >= 0) {
				float radio = 1 - dealTime / DEAL_TIME;
				float deltaX = (dealX - initX) * radio;
				float deltaY = (dealY - initY) * radio;
				setPosition(initX + deltaX, initY + deltaY);
				// 位移至终点
			} else {
				SoundManager.play("audio/game/g_addchip.ogg");
				setPosition(dealX, dealY);
				// Making the end point the new start lets the next setDealAnim begin from here.
				initX = dealX; 
				initY = dealY;
				transFlag = false;
			}
		}
		
	}

	
	
	public void reset() {
		dealTime = DEAL_TIME;
		transFlag = false;
	}
}
