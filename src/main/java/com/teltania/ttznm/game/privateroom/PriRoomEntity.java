/*
 * Holds one private room's data, filled either all at once by the thirteen-argument constructor or
 * through setters after the no-argument one. PriRoomAdapter reads the name, username, vip, bp,
 * carry, wlook, number, password, addr and rid fields. The supre, expense and status fields are
 * stored but not read in the code shown.
 */
package com.teltania.ttznm.game.privateroom;

public class PriRoomEntity {
	int supre;
	int vip;//是否是VIP
	int bp;//底注
	String username;//房主昵称
	int expense;
	/**
	 * Passed as the last argument to NewActMain.toRoom, either directly or through the password
	 * popup.
	 */
	int rid;//房间ID，进入房间的关键
	int status;
	String name;//房间名
	String addr;//房间服务器地址
	int number;//房间当前人数
	int carry;//身价门槛
	/**
	 * The adapter calls equals on this value, so it must be non-null, and the empty string means
	 * no lock.
	 */
	String password;//房间密码
	/**
	 * A value of 40 or more labels the room 闷到底 in the list.
	 */
	int wlook;//轮数

	public int getSupre() {
		return supre;
	}

	public void setSupre(int supre) {
		this.supre = supre;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getBp() {
		return bp;
	}

	public void setBp(int bp) {
		this.bp = bp;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getExpense() {
		return expense;
	}

	public void setExpense(int expense) {
		this.expense = expense;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getCarry() {
		return carry;
	}

	public void setCarry(int carry) {
		this.carry = carry;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getWlook() {
		return wlook;
	}

	public void setWlook(int wlook) {
		this.wlook = wlook;
	}

	/**
	 * Callers must pass the arguments in exactly this order, because many adjacent parameters
	 * share the int type and a swap would compile silently.
	 */
	public PriRoomEntity(int supre, int vip, int bp, String username, int expense, int rid, int status, String name, String addr, int number, int carry, String password, int wlook)
	{
		super();
		this.supre = supre;
		this.vip = vip;
		this.bp = bp;
		this.username = username;
		this.expense = expense;
		this.rid = rid;
		this.status = status;
		this.name = name;
		this.addr = addr;
		this.number = number;
		this.carry = carry;
		this.password = password;
		this.wlook = wlook;
	}

	/**
	 * Leaves every string null and every int 0, so the password must be set before the adapter
	 * binds this entity.
	 */
	public PriRoomEntity()
	{
		super();
	}
	
}
