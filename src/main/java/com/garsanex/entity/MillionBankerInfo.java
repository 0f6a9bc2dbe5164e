/*
 * Holds a banker's nickname and coin count, both as strings, set by the constructor and reachable
 * through getters, setters or the public fields.
 */
package com.garsanex.entity;

public class MillionBankerInfo {

	public String nickName;//昵称
	
	public String coins;//金币数量

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public MillionBankerInfo(String nickName, String coins) {
		super();
		this.nickName = nickName;
		this.coins = coins;
	}
	
	
	
}
