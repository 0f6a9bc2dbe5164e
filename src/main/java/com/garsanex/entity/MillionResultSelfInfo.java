/*
 * Holds the player's own round result: coins won, multiplier, card type and coins bet, all set by
 * the constructor.
 */
package com.garsanex.entity;

public class MillionResultSelfInfo {

	public int winCoins; // 赢金币

	public int times; // 倍数

	public int CardTypes; // 牌型

	public int betCoins; // 下注金币数

	public MillionResultSelfInfo(int winCoins, int times, int cardTypes,
			int betCoins) {
		super();
		this.winCoins = winCoins;
		this.times = times;
		this.CardTypes = cardTypes;
		this.betCoins = betCoins;
	}
}
