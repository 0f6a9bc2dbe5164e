/*
 * Groups a round's settlement: banker value and coins, plus per-player win and loss arrays, kept
 * as the passed references without copying.
 */
package com.garsanex.entity;

public class NiuCoinInfo {
	public int zhuang;//庄
	public int wins[];//闲赢
	public int fails[];//闲输
	
	public int zhuangCoin;//庄赢
	public int winCoins[];//闲赢
	public int failCoins[];//闲输
	
	public NiuCoinInfo(int zhuang,int[] wins,int[] fails,int zhuangCoin,int[] winCoins,int[] failCoins){
		this.zhuang=zhuang;
		this.wins=wins;
		this.fails=fails;
		this.zhuangCoin=zhuangCoin;
		this.winCoins=winCoins;
		this.failCoins=failCoins;
	}
}
