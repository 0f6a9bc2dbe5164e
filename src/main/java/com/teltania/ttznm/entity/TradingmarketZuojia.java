/*
 * Plain data holder for one writer-community market entry, with a toString that lists all six
 * fields.
 */
package com.teltania.ttznm.entity;

/**
 * 交易市场说明社区数据实体
 *
 */
public class TradingmarketZuojia {
	
	public int mid;//{int}--商品id
	public int uid;//{int}--作家id
	public String name;//{string}--作家名字
	public int number;//{int}--作品数量
	public int gems;//{int}--价格
	public int tranid;//--交易id
	
	@Override
	public String toString() {
		return "TradingmarketZuojia [mid=" + mid + ", uid=" + uid + ", name="
				+ name + ", number=" + number + ", gems=" + gems + ", tranid="
				+ tranid + "]";
	}
	
	

}
