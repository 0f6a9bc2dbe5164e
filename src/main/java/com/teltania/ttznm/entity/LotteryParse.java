/*
 * Static parsers that copy a lottery JSON message, field by field, into a LotteryInfo owned by the
 * caller. analyzeLotteryData handles the status message and analyzeGameResult handles the draw
 * result. Errors are logged and swallowed, so the target may be left partly updated.
 */
package com.teltania.ttznm.entity;

import com.tortator.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryParse {
   
	public static void analyzeLotteryData(String lotteryData, LotteryInfo lotteryInfo) {
		try {
			
			LogUtil.d("lottery", "-------解析彩票数据开始:" + lotteryData);
			JSONObject job = new JSONObject(lotteryData);
			lotteryInfo.last_area = job.optInt(LotteryInfo.LAST_AREA, 0);//上局压区
			lotteryInfo.count_down = job.optInt(LotteryInfo.COUNT_DOWN, 0);//进入场内倒计时时间
			lotteryInfo.last_bouns = job.optInt(LotteryInfo.LAST_BOUNS, 0);//上局盈利
			lotteryInfo.now_peoples = job.optInt(LotteryInfo.NOW_PEOPLES, 0);
			lotteryInfo.now_moneys = job.optInt(LotteryInfo.NOW_MONEYS, 0);
			lotteryInfo.now_status = job.optInt(LotteryInfo.NOW_STATUS, 0);
			// Status 0 and status 1 read down_list with getJSONArray, which throws when the key is
			// absent. The exception is caught below, and the scalar fields above are already
			// written by then. Any other status leaves down_list, win_area and cards as they were.
			if (lotteryInfo.now_status == 0) {//场内预押状态 包含下局压区分布
				lotteryInfo.down_list = job.getJSONArray(LotteryInfo.DOWN_LIST);
			} else if (lotteryInfo.now_status == 1) {//场内结果状态 包含中奖区 和 50张牌数据
				lotteryInfo.down_list = job.getJSONArray(LotteryInfo.DOWN_LIST);
				lotteryInfo.win_area = job.optInt(LotteryInfo.WIN_AREA, 0);
				// With status 1, win_area is written before cards, so a missing cards key still
				// updates win_area.
				lotteryInfo.cards = job.getJSONArray(LotteryInfo.CARDS);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.d("lottery", "解析请求彩票数据应答出错！LotteryParse.analyzeLotteryData"
							+ e.getLocalizedMessage() + "  ==" + lotteryData);
		}
	}
	
	/**
	 * 解析彩票游戏结果
	 * @param resultData
	 * {"win_area":0,"cards":[25, 39, 11, 42, 22, 26, 5, 45, 41, 51,
	 * 23, 45, 4, 15, 9, 14, 43, 8, 30, 27,
	 * 32, 10, 50, 52, 16, 21, 44, 46, 13, 18,
	 * 7, 17, 49, 24, 34, 54, 36, 3, 47, 20,
	 * 53, 37, 1, 31, 6, 2, 19, 40, 28, 48],
	 * "last_bouns":2,"win_coins":200,"now_status":1}
	 * @param info 解析结果写入的对象
	 */
	public static void analyzeGameResult(String resultData, LotteryInfo info) {
		try {
			JSONObject job = new JSONObject(resultData);
			/** 中奖分区 **/
			info.win_area = job.optInt(LotteryInfo.WIN_AREA, 0);
			/** 牌数据 **/
			info.cards = job.optJSONArray(LotteryInfo.CARDS);
			/** 当下局盈利总金额 **/
			info.last_bouns = job.optInt(LotteryInfo.LAST_BOUNS, 0);
			/** 赢两币数 **/
			info.win_coins = job.optInt(LotteryInfo.WIN_COINS, 0);
			/** 游戏结果状态 **/
			info.now_status = 1;
			
			LogUtil.d("lottery", " win_area:" + info.win_area + "info.cards:"
					+ info.cards + " info.last_bouns:" + info.last_bouns
					+ " info.win_coins:" + info.win_coins);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.d("lottery", "解析彩票游戏结果出错");
		}
	}
	
	public LotteryParse() {
	}
}
