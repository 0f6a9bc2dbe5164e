/*
 * Mutable record of a seated player's profile, coins, server seat, cards and flags.
 */
package com.garsanex.entity;

public class NiuEnterRoomInfo {
	public int uid;
	public String photo;
	public String name;
	public int sex;
	public int vip;
	public int coin;
	public int seat_status;
	public int serverSeat;//服务器中的位置
	
	public int[] cards;//牌
	public boolean calc;//是否计算过牛数
	public int betx;
}
