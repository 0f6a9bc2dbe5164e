/*
 * Holds the per-seat player data that the seat widgets read and update: identity, balance, bet,
 * flags and extended info. isReady treats state 1 as ready.
 */
package com.teltania.ttznm.game.widget;

import com.teltania.ttznm.entity.UserExtendInfo;
import com.tortator.surface.scene.Group;

public class UserGroup extends Group {

	public int seat;
	public int sex;

	public int state;

	public int acct;
	public int uid;
	public int coin;
	public int outMoney;

	public String name = "";
	public String icon;

	public boolean inGame;
	public boolean canAction;
	public boolean inAction;
	public boolean inAllIn = false;

	public int vip;

	public String glevel;

	public int mlevel;

	/** 用户拓展信息 */
	public UserExtendInfo uExtendInfo;

	public UserGroup(boolean touchAble) {
		super(touchAble);
	}

	/**
	 * Clears the seat's identity, money and hand flags, and hides it; name, icon, sex, vip and
	 * state are kept.
	 */
	protected void reset() {
		seat = 0;
		uid = 0;
		coin = 0;
		outMoney = 0;
		visiable = false;
		inGame = false;
		inAction = false;
		inAllIn = false;
		canAction = false;
	}

	public void setUserMoney(int g) {
		coin = g;
	}

	public boolean isReady() {
		return state == 1;
	}
}
