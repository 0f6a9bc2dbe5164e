/*
 * Mutable holder for lottery state, filled in place by LotteryParse. The JSON key names that the
 * parser reads are kept as the constants below the fields.
 */
package com.teltania.ttznm.entity;

import org.json.JSONArray;

public class LotteryInfo {
//	 {"last_area":0,"count_down":50,"last_bouns":12,"now_peoples":10,
//	 "now_moneys":2233,"now_status":0,"down_list":[4000,3000,2500,1500,
//	 400,200,50,30],"history":[5,10,2,8,6,5,]}
	public int last_area;
	/** 倒计时时间 **/
	public int count_down;
	public int last_bouns;
	public int now_peoples;
	public int now_moneys;
	public int now_status;
	/**
	 * Kept as the raw JSONArray from the message, and it is replaced only when now_status is 0 or
	 * 1.
	 */
	public JSONArray down_list;
	/** 开奖信息 后面三个才是开奖动画显示依据**/
	public int win_area; // 中奖区域 0-5等于诈金花的1-6
	public int count_up;
	/**
	 * Raw array of card values; analyzeGameResult sets it to null when the key is missing.
	 */
	public JSONArray cards;
	public boolean isAllIn;//是否全下，检查SystemAllIn标示
	public int win_coins;//赢值
	public int pour_time;//开始预下注
	public boolean inRoom = false; //用于标记用户是场内还是场外
	public static final String LAST_AREA = "last_area";
	public static final String COUNT_DOWN = "count_down";
	public static final String LAST_BOUNS = "last_bouns";
	public static final String NOW_PEOPLES = "now_peoples";
	public static final String NOW_MONEYS = "now_moneys";
	public static final String NOW_STATUS = "now_status";
	public static final String DOWN_LIST = "down_list";
	public static final String HISTORY = "history";
	public static final String WIN_AREA = "win_area";
	public static final String CARDS = "cards";
	public static final String POUR_TIME = "pour_time";
	public static final String WIN_COINS = "win_coins";
	
	
}
