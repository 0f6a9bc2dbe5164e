/*
 * Holds one seat's hand result: its cards, whether it has niu, card type and settlement balance,
 * set by the constructor.
 */
package com.garsanex.entity;

public class NiuUserCardInfo {
	public int seat;//位置
	public int[] cards;//牌
	public boolean isNiu;//是否有牛
	public int cardType;//牌型
	public int balance;//结算额
	
	public NiuUserCardInfo(int seat,int[] cards,boolean isNiu,int cardType,int balance){
		this.seat=seat;
		this.cards=cards;
		this.isNiu=isNiu;
		this.cardType=cardType;
		this.balance=balance;
	}
}
