/*
 * Seat widget that adds two occupancy flags to the base seat; all layout and click handling are
 * inherited.
 */
package com.garsanex.million.game.widget;

import com.garsanex.millionroom.MillionRoomActivity;

public class MillionRoomUser extends MillionBaseUser {

	/**
	 * 用户是否自己得旁观状态
	 */
	public boolean self_seat = false;

	/**
	 * 座位上是否有人
	 */
	public boolean isSeat = false;

	public MillionRoomUser(int uIndex, MillionRoomActivity r) { 
		super(uIndex, r); 
	}
		

}
