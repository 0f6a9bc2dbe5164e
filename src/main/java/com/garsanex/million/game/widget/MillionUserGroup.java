/*
 * Holds per-user data for a seat group. reset clears seat, uid, coin and outMoney and hides the
 * group, but keeps name, sex, icon, vip and extended info.
 */
package com.garsanex.million.game.widget;

import com.teltania.ttznm.entity.UserExtendInfo;
import com.tortator.surface.scene.Group;

public class MillionUserGroup extends Group {

	/**
	 * 用户uid
	 */
	public int uid;
	/**
	 * 用户扩展信息
	 */
	public UserExtendInfo uExtendInfo;

	public String name;

	/**
	 * 用户当前所处的座位列表索引
	 */
	public int seat;
	/**
	 * 用户金币数
	 */
	public int coin;
	/**
	 * 性别
	 */
	public int sex;

	/**
	 * 用户头像url
	 */
	public String icon;

	/**
	 * vip等级
	 */
	public int vip = -1;

	/**
	 * 输赢金币数
	 */
	public int outMoney;

	public MillionUserGroup(boolean touchAble) {
		super(touchAble);
		this.name = "";
	}

	protected void reset() {  
		seat = 0;
		uid = 0;
		coin = 0;
		outMoney = 0;
		visiable = false;
		
	}

	/**
	 * 设置用户新的金币值
	 * 
	 * @param money
	 */
	public void setUserMoney(int money) {
		// Only the field changes here; text built from coin earlier is not updated.
		this.coin = money;
	}

}
