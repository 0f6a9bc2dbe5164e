/*
 * BasePop variant keeping the room activity, which is assigned only after initView has run.
 */
package com.teltania.ttznm.pop.base;

import com.garsanex.bwysz.BaseRoomActivity;

/**
 * 房间内弹出框基类
 */
public abstract class BaseRoomPop extends BasePop  {

	protected BaseRoomActivity room;

	public BaseRoomPop(BaseRoomActivity room, boolean isOut, boolean touchAble) {
		super(isOut, touchAble);
		this.room = room;
	}



}
