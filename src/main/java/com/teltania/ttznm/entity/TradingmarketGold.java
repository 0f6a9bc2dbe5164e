/*
 * Plain data holder for one gold-trading market entry, with a toString that lists all five fields.
 */
package com.teltania.ttznm.entity;

/**
 * 交易市场捞金乐部数据实体
 *
 */
public class TradingmarketGold {
	
	public int Mid;
	public int Uid;
	public String Name;
	public int Coins;
	public int Gems;
	
	
	@Override
	public String toString() {
		return "TradingmarketGold [Mid=" + Mid + ", Uid=" + Uid + ", Name="
				+ Name + ", Coins=" + Coins + ", Gems=" + Gems + "]";
	}
	
	
	

}
