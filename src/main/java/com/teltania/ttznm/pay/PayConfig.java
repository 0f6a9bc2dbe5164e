/*
 * Holds shared payment constants: an order request path, plain string keys and the buyType codes
 * that PayEntity.buyType and getCustomParam carry.
 */
package com.teltania.ttznm.pay;

public interface PayConfig {
	public static final String get_order = "/payment/get_order";
	public static final String alipay = "alipay";
	public static final String alidebit = "alidebit";
	public static final String alicredit = "alicredit";
	public static final String yidong = "yidong";
	public static final String liantong = "liantong";
	public static final String gamecard = "gamecard";

	public static final int ROOM_QUICK_BUY = 1;// 快捷方式购买金币
	public static final int BUY_ZUAN = 2; // 兑换钻石

}
