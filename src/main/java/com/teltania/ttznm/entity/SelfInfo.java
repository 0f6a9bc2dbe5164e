/*
 * Process-wide profile of the logged-in player, created on the first instance() call and discarded
 * by destroy, so the next call starts from defaults. parse fills it from a login reply. tools and
 * gifts are JSON maps from an id string to a count, and the add, get and reduce helpers edit them
 * in place. The static helpers format coin amounts for display.
 */
package com.teltania.ttznm.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfInfo {

	private int uid;
	public String token;
	public int free; // 0 游客 1 认证用户
	public int coin;// 金币
	public int zuan; // 钻石
	public int vt; // 游戏币
	public int sex; // 0 男 1 女
	public int mlevel; // 会员等级
	public int glevel; // 达人等级
	public int condays; // 连续登录天数
	public int vip;// vip登录天数
	public int dayReward; // 当天是否领取连续奖励 0 可以领取 1 已经领取 other错误
	public int vipReward; // 当天是否领取vip奖励 0 可以领取 1 已经领取 other错误
	public int score; // 玩家分数
	public int tophours;// 最大游戏时长
	public int curhours;// 当前游戏时长
	public int bank;// 当前银行币数量
	public String code = "";// 推荐码
	public JSONObject tools;// 道具
	public JSONObject gifts;// 礼物
	public JSONObject trans;// 汇兑
	public String name;
	public UserExtendInfo selfInfo;
	/**
	 * Overwritten by parse; GameResult adds each round's accu to it.
	 */
	public int accu = 0;
	public String icon;
	public String ip = "192.168.1.199";
	public int port = 18700;
	public String luck_msg;
	/**
	 * 狮子和树相关数据
	 */
	public int treecoin;// 银树金币值
	public String tlevel;// 狮子王等级
	
	public String msg;
	public boolean isFast = true;

	// 限时时长赠送数据
	public String act_ten_title;
	public String act_ten_time;
	public String act_ten_coins;
	public String act_ten_gems;

	private static SelfInfo instance;

	public static SelfInfo instance() {
		if (instance == null) {
			instance = new SelfInfo();
		}
		return instance;
	}

	public boolean parse(String infor, boolean isFast) {
		try {
			JSONObject json = new JSONObject(infor);
			// A missing result reads as -1 and fails. msg is stored even then, while the other
			// fields change only on result 0.
			int r = json.optInt("result", -1);
			msg = json.optString("msg");
			if (r == 0) {
				this.isFast = isFast;
				uid = json.optInt("uid", 0);
				coin = json.optInt("coin", 0);
				zuan = json.optInt("gem", 0);
				mlevel = json.optInt("mlevel", 0);
				glevel = json.optInt("glevel", 0);
				token = json.optString("token");
				sex = json.optInt("sex", 0);
				luck_msg = json.optString("luck_msg", "");
				condays = json.optInt("condays", 0);
				dayReward = json.optInt("isget_login_bounty", 0);
				vipReward = json.optInt("isget_vip_bounty", 0);
				score = json.optInt("score", 0);
				name = json.optString("name");
				bank = json.optInt("bank", 0);
				icon = json.optString("photo");
				ip = json.optString("ip");
				// A reply without a port stores 0 over the default.
				port = json.optInt("port", 0);
				free = json.optInt("free", 0);
				tools = json.optJSONObject("props");
				gifts = json.optJSONObject("gifts");
				trans = json.optJSONObject("trans");
				// Absent gifts, props or trans objects become empty ones, so later count lookups
				// read 0 instead of meeting null.
				if (gifts == null) {
					gifts = new JSONObject();
				}
				if (tools == null) {
					tools = new JSONObject();
				}
				if (trans == null) {
					trans = new JSONObject();
				}
				vt = json.optInt("vt", 0);
				vip = json.optInt("vip", 0);
				accu = json.optInt("accu", 0);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getUID() {
		return uid;
	}

	public String getIcon() {
		return icon;
	}

	private void test() {
		addToolNum(5, 9);
		addToolNum(3, 9);
		addToolNum(1, 9);
	}

	/**
	 * 获取对应的道具的数量
	 */
	public int getToolNum(int pid) {
		if (tools == null || !(tools instanceof JSONObject))
			return 0;
		// Keys are the id as a decimal string, so pid 5 reads key "5", and a missing key gives 0.
		return tools.optInt(pid + "", 0);
	}

	/**
	 * 加一个到相应的道具上
	 */
	public void addToolNum(int pid, int num) {
		// Creates the map on demand. num is added to the current count, so a negative num lowers
		// it.
		if (tools == null)
			tools = new JSONObject();
		if (tools != null && tools instanceof JSONObject) {
			int temp = tools.optInt(pid + "", 0);

			try {
				tools.put(pid + "", temp + num);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取对应的礼物的数量
	 */
	public int getGiftNum(int pid) {
		if (gifts == null || !(gifts instanceof JSONObject))
			return 0;
		return gifts.optInt(pid + "", 0);
	}

	/**
	 * 增加一个到指定的礼物上
	 */
	public void addGiftNum(int pid, int num) {
		if (gifts == null)
			gifts = new JSONObject();
		if (gifts != null && gifts instanceof JSONObject) {
			int temp = gifts.optInt(pid + "", 0);
			try {
				gifts.put(pid + "", temp + num);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 减掉对应的礼物数量
	 */
	public void reduceGiftNum(int pid, int num) {
		if (gifts == null) {
			return;
		}
		// Leaves the count untouched when it is below num, so it never goes negative: 3 minus 5
		// keeps 3, while 5 minus 3 stores 2.
		int cnum = gifts.optInt(pid + "", 0);
		if (gifts == null || cnum < num) {
			return;
		}
		cnum -= num;
		try {
			gifts.put(pid + "", cnum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String money2Thround(int user_moneys) {
		// Integer division truncates, so 1,699,999 shows "169W", while 999,999 stays "999999".
		if (user_moneys >= 1000000) {
			// 千万显示 1600420 = 160W
			int result = user_moneys / 10000;
			return result + "W";
		} else {
			return user_moneys + "";
		}
	}

	public static String priMoney2Thround(int pri_moneys) {
		// Switches to W at 10,000 instead, so 25,999 shows "2W".
		if (pri_moneys >= 10000) {
			int result = pri_moneys / 10000;
			return result + "W";
		} else {
			return pri_moneys + "";
		}
	}

	public static String priRentMoney2Thround(int pri_moneys) {
		// 250,000,000 shows "2亿", 123,456 shows "12W", and 99,999 stays "99999".
		if (pri_moneys >= 100000000) {
			int result = pri_moneys / 100000000;
			return result + "亿";
		} else if (pri_moneys >= 100000) {
			int result = pri_moneys / 10000;
			return result + "W";
		} else {
			return pri_moneys + "";
		}
	}

	public static void destroy() {
		if (instance != null) {
			instance = null;
		}
	}
}
