package com.garsanex.entity;

/**
 * 百万场结算排行的一行；金币已是显示用文字（如 "120万"）。
 */
public class MillionResultRankInfo {

	public String coins;//金币数量

	public String nickname;//昵称

	public MillionResultRankInfo(String coins, String nickname) {
		super();
		this.coins = coins;
		this.nickname = nickname;
	}

	public String getCoins() {
		return coins;
	}

	public String getNickname() {
		return nickname;
	}

}
