/*
 * Holds the betting countdown sprite at a fixed position and starts it with the given time.
 * MillionCardDealMgr reads pourtime and starts this countdown at pourtime minus 3 when dealing
 * ends.
 */
package com.garsanex.millionroom.game;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.MillionScanSprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionProgressMgr extends Group {

	MillionScanSprite count_down;

	public int pourtime;

	public MillionRoomActivity room;
	public MillionProgressMgr(boolean touchAble,MillionManagerSurface mg,MillionRoomActivity room) {
		super(touchAble);
		visiable = true;
		this.room = room;
		init();
	}

	private void init() {
		// room must already be assigned here, because the sprite is built with it.
		count_down = new MillionScanSprite(R.drawable.new_million_count_down,room);
		addSprite(count_down);
		count_down.setPosition(512, 36);
	}

	public void startCountDown(int time) {
		count_down.start(time);
	}

	
}
