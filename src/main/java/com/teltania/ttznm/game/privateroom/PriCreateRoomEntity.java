/*
 * Mutable holder for the settings of a private room being created: name, numeric password, mode,
 * wealth threshold, entry amount, duration, base and top stake, comparable rounds and blind-round
 * cap. Every field is public and also has a getter and setter. Nothing is checked here, so rules
 * such as the threshold being at least the top stake are checked in PriCreateRoomPop.
 */
package com.teltania.ttznm.game.privateroom;

public class PriCreateRoomEntity {

	/**====================================================
	 * 房间名称 
	 */
	public String roomname;
	/**
	 * 房间密码 
	 */
	public int roompwd;  
	/**
	 * 游戏模式
	 */
	public int model;

	public String getRoomname() {
		return roomname;
	}
	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}
	public int getRoompwd() {
		return roompwd;
	}
	public void setRoompwd(int roompwd) {
		this.roompwd = roompwd;
	}
	public int getModel() {
		return model;
	}
	public void setModel(int model) {
		this.model = model;
	}
	/**
	 * worth holds the full amount: PriCreateRoomPop stores the picked list value times 10000, so a
	 * pick of 1 is kept as 10000.
	 */
	public int getWorth() {
		return worth;
	}
	public void setWorth(int worth) {
		this.worth = worth;
	}
	public int getPush() {
		return push;
	}
	public void setPush(int push) {
		this.push = push;
	}
	
	/**=================================
	 * 身家门槛
	 */
	public int  worth;
	/**======================================
	 * 进入房间身家
	 */
	public int push;
	/**=======================================
	 * 创建时长
	 */
	public int  roomtime;
	/**
	 * 底注
	 */
	public int  tonote;
	/**
	 *顶注
	 */
	public int  topnote; 
	/**
	 * 可比轮数
	 */
	public int  roundnumber;
	/**
	 * 闷牌上限轮数
	 */
	public int  maxround;
	
	/**
	 * roomtime counts hours, and PriCreateRoomPop prices creation at two diamonds per hour.
	 */
	public int getRoomtime() {
		return roomtime;
	}
	public void setRoomtime(int roomtime) {
		this.roomtime = roomtime;
	}
	public int getTonote() {
		return tonote;
	}
	public void setTonote(int tonote) {
		this.tonote = tonote;
	}
	public int getTopnote() {
		return topnote;
	}
	public void setTopnote(int topnote) {
		this.topnote = topnote;
	}
	public int getRoundnumber() {
		return roundnumber;
	}
	public void setRoundnumber(int roundnumber) {
		this.roundnumber = roundnumber;
	}
	public int getMaxround() {
		return maxround;
	}
	public void setMaxround(int maxround) {
		this.maxround = maxround;
	}	
	
	
	
	
}
