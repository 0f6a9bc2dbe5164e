/*
 * Countdown indicator holding one scan sprite at a fixed position; startCountDown starts that
 * sprite, while dismiss only clears its visibility flag and makes no other call on it.
 */
package com.garsanex.niuniu.game;

import com.tortator.surface.scene.Group;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.NiuRoomActivity;
import com.garsanex.niuniu.widget.NiuScanSprite;

/**
 * 牛牛的倒计时模块
 */
public class NiuProgressMgr extends Group{

	public NiuScanSprite niuScanSprite;
	NiuRoomActivity room;
	public NiuProgressMgr(NiuRoomActivity r) {
		super(false);
		room = r;
		niuScanSprite = new NiuScanSprite(R.drawable.niu_progress_front, r);
		this.addSprite(niuScanSprite);
		niuScanSprite.setPosition(583, 280);
	}
	/**
	 * 开始倒计时动画
	 */
	public void startCountDown(){
		niuScanSprite.start();
	}
	
	/**
	 * 去掉动画
	 */
	public void dismiss(){
		niuScanSprite.visiable=false;
	}

}
