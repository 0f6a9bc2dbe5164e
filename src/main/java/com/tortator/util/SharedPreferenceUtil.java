/*
 * Persists app settings and cached server data as key/value pairs in the application's default
 * SharedPreferences. Each setter opens an editor and writes one key with commit. Each getter reads
 * that key back, with a fixed default when the key is absent. The sound-effect volume keeps a
 * second saved copy, so it can be dropped to zero and later restored: setYinxiaoYingliangZero
 * saves the current value, and setYinxiaoYingliangOld writes it back. Several day, hour and year
 * values are stored as strings and parsed to numbers on read, while ranking timestamps are stored
 * as longs.
 */
package com.tortator.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tortator.GameApp;

public class SharedPreferenceUtil {
	/**
	 * Storage key names for the sound and brightness settings; changing any of these strings makes
	 * values already saved under the old name unreachable on installed devices.
	 */
	private static String KEY_YINYUE = "yinyue";
	private static String KEY_YINGLIANG_YINYUE = "yinyueyinliang";
	private static String KEY_YINXIAO = "yinxiao";
	private static String KEY_YINGLIANG_YINXIAO = "yinxiaoyinliang";
	private static String KEY_BRIGHT = "liangdu";
	/**
	 * Key for the saved copy of the sound-effect volume, which the mute and restore helpers below
	 * use.
	 */
	private static final String KEY_YINGLIANG_OLD = "yingliangold";

	/**
	 * Returns the saved copy, or the current sound-effect volume if no copy was ever written
	 * (itself 99 when unset), so a restore before any mute leaves the volume unchanged.
	 */
	public static int getYinxiaoYingLiangValueOld() {
		int value = getPreference().getInt(KEY_YINGLIANG_OLD,
				getYinXiaoYinLiangValue());
		return value;
	}

	/**
	 * Stores the main server address; getMainAddress returns an empty string until this has run.
	 */
	public static void setMainAddr(String value) {
		getPreference().edit().putString(MAIN_ADDR, value).commit();
	}

	public static String getMainAddress() {
		final String value = getPreference().getString(MAIN_ADDR, "");
		return value;
	}

	public static void setVersionAddr(int version) {
		getPreference().edit().putInt(ADDRESS_VERSION, version).commit();
	}

	public static int getVersionAddress() {
		// Reads -1 when no address version has been stored yet.
		int value = getPreference().getInt(ADDRESS_VERSION, -1);
		return value;
	}

	/**
	 * Looks up the default preferences through GameApp.instance() on every call, so that instance
	 * must already exist before any method here runs.
	 */
	private static SharedPreferences getPreference() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.instance());
	}

	/**
	 * The save methods use commit, which writes to storage synchronously and blocks the calling
	 * thread until the write finishes.
	 */
	public static void saveYinyueValue(boolean value) {
		getPreference().edit().putBoolean(KEY_YINYUE, value).commit();
	}

	public static void saveYinyueYingLiangValue(int value) {
		getPreference().edit().putInt(KEY_YINGLIANG_YINYUE, value).commit();
	}

	public static void saveYinxiaoValue(boolean value) {
		getPreference().edit().putBoolean(KEY_YINXIAO, value).commit();
	}

	/**
	 * Writes only the current sound-effect volume and leaves the saved copy alone; the mute and
	 * restore helpers call this form so the copy survives.
	 */
	public static void saveYinxiaoYingLiangValue(int value, boolean is) {
		getPreference().edit().putInt(KEY_YINGLIANG_YINXIAO, value).commit();
	}

	/**
	 * Writes the volume and mirrors it into the saved copy, so a later restore returns to it.
	 * Example: saving 60 sets both keys to 60; muting then writes 0 to the volume but keeps 60 in
	 * the copy.
	 */
	public static void saveYinxiaoYingLiangValue(int value) {
		getPreference().edit().putInt(KEY_YINGLIANG_YINXIAO, value).commit();
		saveYinxiaoYingLiangValueOld(value);
	}

	public static String INVITE_ID = "inviteid";

	public static void saveInviteId(String value) {
		getPreference().edit().putString(INVITE_ID, value).commit();
	}

	public static String getInviteId() {
		// Defaults to the string "0", not an empty string, when no invite id is stored.
		String value = getPreference().getString(INVITE_ID, "0");
		return value;
	}

	public static void saveYinxiaoYingLiangValueOld(int value) {
		getPreference().edit().putInt(KEY_YINGLIANG_OLD, value).commit();
	}

	/**
	 * Mutes sound effects so they can be restored. The copy must be taken before the volume is set
	 * to 0; in the other order the copy would hold 0 and a restore could not bring the sound back.
	 */
	public static void setYinxiaoYingliangZero() {
		// 当前的值
		saveYinxiaoYingLiangValueOld(getYinXiaoYinLiangValue());
		saveYinxiaoYingLiangValue(0, true);
	}

	/**
	 * Copies the saved value back into the volume without changing the copy, so calling it twice
	 * gives the same result as calling it once.
	 */
	public static void setYinxiaoYingliangOld() {
		saveYinxiaoYingLiangValue(getYinxiaoYingLiangValueOld(), true);
	}

	/**
	 * 保存亮度
	 * 
	 * @param value
	 */
	public static void saveBrightness(int value) {
		getPreference().edit().putInt(KEY_BRIGHT, value).commit();
	}

	public static boolean getYinyueValue() {
		return getPreference().getBoolean(KEY_YINYUE, true);
	}

	public static int getYinyueYinLiangValue() {
		// Music volume reads 99 when unset, and so does the sound-effect volume below; brightness
		// reads 100.
		return getPreference().getInt(KEY_YINGLIANG_YINYUE, 99);
	}

	public static int getYinXiaoYinLiangValue() {
		return getPreference().getInt(KEY_YINGLIANG_YINXIAO, 99);
	}

	/**
	 * 有没音效
	 * 
	 * @return
	 */
	public static boolean getYinxiaoValue() {
		return getPreference().getBoolean(KEY_YINXIAO, true);
	}

	/**
	 * 获取亮度
	 * 
	 * @return
	 */
	public static int getBrightness() {
		return getPreference().getInt(KEY_BRIGHT, 100);
	}

	public static final String LAST_ACCOUNT = "account";
	public static final String LAST_PSD = "password";

	/**
	 * Stores both values as given; the one-argument overload below replaces only the password and
	 * keeps the stored account.
	 */
	public static void saveLastLogin(String acc, String psd) {
		getPreference().edit().putString(LAST_ACCOUNT, acc).commit();
		getPreference().edit().putString(LAST_PSD, psd).commit();
	}

	public static void saveLastLogin(String psd) {
		getPreference().edit().putString(LAST_PSD, psd).commit();
	}

	public static String getLastAcc() {
		// Both last-login getters return an empty string when nothing has been saved.
		return getPreference().getString(LAST_ACCOUNT, "");
	}

	public static String getLastPsd() {
		return getPreference().getString(LAST_PSD, "");
	}

	public static final String ISFRIST = "isfrist";
	public static final String ISFRIST_HALL = "isfrist_hall";
	public static final String FAST_ACCOUNT = "fast_acc";
	public static final String FAST_PSD = "fast_psd";
	public static final String AUTO_LOGIN = "auto_login";
	public static final String IS_PHONE = "is_phone";

	/**
	 * Reads true until saveNoFrist has run once, which gives a one-time first-launch check; the
	 * hall variant below works the same way with its own key.
	 */
	public static boolean IsFrist() {
		return getPreference().getBoolean(ISFRIST, true);
	}

	public static void saveNoFrist() {
		getPreference().edit().putBoolean(ISFRIST, false).commit();
	}

	public static boolean IsFrist_Hall() {
		return getPreference().getBoolean(ISFRIST_HALL, true);
	}

	public static void saveNoFrist_Hall() {
		getPreference().edit().putBoolean(ISFRIST_HALL, false).commit();
	}

	/**
	 * Kept under keys separate from the last-login pair, so saving one pair never overwrites the
	 * other.
	 */
	public static void saveFastLogin(String acc, String psd) {
		getPreference().edit().putString(FAST_ACCOUNT, acc).commit();
		getPreference().edit().putString(FAST_PSD, psd).commit();
	}

	public static String getFastAcc() {
		return getPreference().getString(FAST_ACCOUNT, "");
	}

	public static String getFastPsd() {
		return getPreference().getString(FAST_PSD, "");
	}

	public static boolean getAutoLogin() {
		// Auto-login and the phone flag read false when unset, while password remembering below
		// reads true.
		return getPreference().getBoolean(AUTO_LOGIN, false);
	}

	public static void setAutoLogin(boolean autoLogin) {
		getPreference().edit().putBoolean(AUTO_LOGIN, autoLogin).commit();
	}

	public static boolean getIsPhone() {
		return getPreference().getBoolean(IS_PHONE, false);
	}

	public static void setIsPhone(boolean isPhone) {
		getPreference().edit().putBoolean(IS_PHONE, isPhone).commit();
	}

	public static final String MAIN_ADDR = "MAIN_ADDR";

	public static final String ADDRESS_VERSION = "ADDRESS_VERSION";
	public static final String TASK_ADDR = "TASK_ADDR";
	public static final String PSD_REMEMBER = "psd_remember";

	public static void setTaskAddr(String value) {
		getPreference().edit().putString(TASK_ADDR, value).commit();
	}

	public static String getTaskAddress() {
		final String value = getPreference().getString(TASK_ADDR, "");
		return value;
	}

	public static boolean getPsdRemember() {
		return getPreference().getBoolean(PSD_REMEMBER, true);
	}

	public static void setPsdRemember(boolean autoLogin) {
		getPreference().edit().putBoolean(PSD_REMEMBER, autoLogin).commit();
	}

	public static final String LOGIN_ADDR = "LOGIN_ADDR";

	public static void setLoginAddr(String value) {
		getPreference().edit().putString(LOGIN_ADDR, value).commit();
	}

	public static String getLoginAddress() {
		final String value = getPreference().getString(LOGIN_ADDR, "");
		return value;
	}

	public static final String MARKET_ADDR = "MARKET_ADDR";

	public static void setMarketAddr(String value) {
		getPreference().edit().putString(MARKET_ADDR, value).commit();
	}

	public static String getMarketAddress() {
		final String value = getPreference().getString(MARKET_ADDR, "");
		return value;
	}

	public static final String IM_ADDR = "IM_ADDR";

	public static void setImAddr(String im) {
		getPreference().edit().putString(IM_ADDR, im).commit();
	}

	public static String getImAddress() {
		final String im = getPreference().getString(IM_ADDR, "");
		return im;
	}

	public static String getImIp() {
		// Returns the text before the first ':' of the stored IM address; with nothing stored this
		// is an empty string.
		return getPreference().getString(IM_ADDR, "").split(":")[0];
	}

	public static int getImPort() {
		// Expects the stored address in host:port form, so "host:9000" gives 9000. With nothing
		// stored, or no colon, there is no second piece and the array access throws; a non-numeric
		// port makes parseInt throw NumberFormatException.
		return Integer.parseInt(getPreference().getString(IM_ADDR, "")
				.split(":")[1]);
	}

	public static final String WALLET_ADDR = "WALLET_ADDR";

	public static void setWalletAddr(String value) {
		getPreference().edit().putString(WALLET_ADDR, value).commit();
	}

	public static String getWalletAddress() {
		final String im = getPreference().getString(WALLET_ADDR, "");
		return im;
	}

	public static final String PAY_ADDR = "PAY_ADDR";

	public static void setPayAddr(String value) {
		getPreference().edit().putString(PAY_ADDR, value).commit();
	}

	public static String getPayAddress() {
		final String im = getPreference().getString(PAY_ADDR, "");
		return im;
	}

	public static final String MUSIC_ADDR = "music_addr";

	public static void setMusicAddr(String music) {
		getPreference().edit().putString(MUSIC_ADDR, music).commit();
	}

	public static String getMusicPre() {
		// Falls back to a built-in default prefix when no music address has been stored.
		final String im = getPreference().getString(MUSIC_ADDR,
				"http://media.example/miusc/");
		return im;
	}

	public static final String MRARKET_POP_YEAR = "market_pop_year";

	public static void setMarketPopYear(long year) {
		// Stores the number as its decimal string; the getter returns that string, or "0" when
		// unset, and leaves parsing to the caller.
		getPreference().edit().putString(MRARKET_POP_YEAR, "" + year).commit();
	}

	public static String getMarketPopYear() {
		String year = getPreference().getString(MRARKET_POP_YEAR, "0");
		return year;
	}

	public static final String MRARKET_POP_DAY = "market_pop_day";

	public static void setMarketPopDay(long day) {
		getPreference().edit().putString(MRARKET_POP_DAY, "" + day).commit();
	}

	public static String getMarketPopDay() {
		String day = getPreference().getString(MRARKET_POP_DAY, "0");
		return day;
	}

	public static final String SHOP_CHONGZHI_KEY = "shop_CHONGZHI_key";

	public static void setMarketPopData(String str) {
		getPreference().edit().putString(SHOP_CHONGZHI_KEY, str).commit();
	}

	public static String getMarketPopData() {
		// Unlike the address getters, this and the other cached-content getters below return null
		// rather than an empty string when nothing is stored, so callers must check for null.
		String day = getPreference().getString(SHOP_CHONGZHI_KEY, null);
		return day;
	}

	// ////系统消息///////
	public static final String SYSTEM_MSG = "system_msg";

	public static void setSysMsg(String str) {
		getPreference().edit().putString(SYSTEM_MSG, str).commit();
	}

	public static String getSysMsg() {
		String day = getPreference().getString(SYSTEM_MSG, null);
		return day;
	}

	public static final String SYSTEM_MSG_DAY = "SYSTEM_MSG_DAY";
	public static final String SYSTEM_MSG_HOUR = "SYSTEM_MSG_HOUR";

	public static void setSysMsgDay(String day) {
		getPreference().edit().putString(SYSTEM_MSG_DAY, day).commit();
	}

	public static void setSysMsgHour(String hour) {
		getPreference().edit().putString(SYSTEM_MSG_HOUR, hour).commit();
	}

	public static int getSysMsgDay() {
		// Day and hour are stored as strings and parsed on read, reading 0 when unset; a stored
		// value that is not a plain integer makes parseInt throw NumberFormatException.
		String month = getPreference().getString(SYSTEM_MSG_DAY, "0");
		return Integer.parseInt(month);
	}

	public static int getSysMsgHour() {
		String hour = getPreference().getString(SYSTEM_MSG_HOUR, "0");
		return Integer.parseInt(hour);
	}

	public static final String TIME_ACT = "time_act";

	public static void setTimeAct(String content) {
		getPreference().edit().putString(TIME_ACT, content).commit();
	}

	public static String getTimeAct() {
		String day = getPreference().getString(TIME_ACT, null);
		return day;
	}

	public static final String TIME_ACT_DAT = "time_act_day";

	public static void setTimeActDay(String day) {
		getPreference().edit().putString(TIME_ACT_DAT, day).commit();
	}

	public static int getTimeActDay() {
		// Uses the same string-to-int scheme as the system message day and hour, with 0 when
		// unset.
		String d = getPreference().getString(TIME_ACT_DAT, "0");
		return Integer.parseInt(d);
	}

	public static final String TIME_ACT_HOUR = "time_act_hour";

	public static void setTimeActHour(String day) {
		getPreference().edit().putString(TIME_ACT_HOUR, day).commit();
	}

	public static int getTimeActHour() {
		String d = getPreference().getString(TIME_ACT_HOUR, "0");
		return Integer.parseInt(d);
	}

	// ///////排行榜///
	public static final String GOLD_RANK = "GOLD_RANK";

	/**
	 * Each ranking is cached as a string paired with a long timestamp key; the getters return null
	 * and 0 when nothing is cached.
	 */
	public static void setGoldRanking(String content) {
		getPreference().edit().putString(GOLD_RANK, content).commit();
	}

	public static String getGoldRanking() {
		String day = getPreference().getString(GOLD_RANK, null);
		return day;
	}

	public static final String GOLD_RANK_TIME = "GOLD_RANK_TIME";

	public static void setGoldPankingTime(long time) {
		// Stored as a native long, unlike the market pop year and day, which go through strings.
		getPreference().edit().putLong(GOLD_RANK_TIME, time).commit();
	}

	public static long getGoldPankingTime() {
		return getPreference().getLong(GOLD_RANK_TIME, 0);
	}

	public static final String PEOPLE_RANK = "PEOPLE_RANKING";

	public static void setPeopleRank(String content) {
		getPreference().edit().putString(PEOPLE_RANK, content).commit();
	}

	public static String getPeopleRanking() {
		String day = getPreference().getString(PEOPLE_RANK, null);
		return day;
	}

	public static final String PEOPLE_RANKING_TIME = "people_ranking_time";

	public static void setPeopleRankingTime(long time) {
		getPreference().edit().putLong(PEOPLE_RANKING_TIME, time).commit();
	}

	public static long getPeopleRankingTime() {
		return getPreference().getLong(PEOPLE_RANKING_TIME, 0);
	}

	public static final String RECHARGE_RANKING = "recharge_ranking";

	public static void setPechargeRanking(String content) {
		getPreference().edit().putString(RECHARGE_RANKING, content).commit();
	}

	public static String getPechargeRanking() {
		String day = getPreference().getString(RECHARGE_RANKING, null);
		return day;
	}

	public static final String RECHARGE_RANKING_TIME = "recharge_ranking_time";

	public static void setPechargeRankingTime(long time) {
		getPreference().edit().putLong(RECHARGE_RANKING_TIME, time).commit();
	}

	public static long getPechargeRankingTime() {
		return getPreference().getLong(RECHARGE_RANKING_TIME, 0);
	}

	// 分享排行
	public static final String SHARE_TOTAL_RANKING = "share_total_ranking";

	public static void setPeshareTotalRanking(String content) {
		getPreference().edit().putString(SHARE_TOTAL_RANKING, content).commit();
	}

	public static String getPeshareTotalRanking() {
		String day = getPreference().getString(SHARE_TOTAL_RANKING, null);
		return day;
	}

	public static final String SHARE_WEEK_RANKING = "share_week_ranking";

	public static void setPeshareWeekRanking(String content) {
		getPreference().edit().putString(SHARE_WEEK_RANKING, content).commit();
	}

	public static String getPeshareWeekRanking() {
		String day = getPreference().getString(SHARE_WEEK_RANKING, null);
		return day;
	}

	public static final String SHARE_RANKING_TIME = "share_ranking_time";

	public static void setPeshareRankingTime(long time) {
		getPreference().edit().putLong(SHARE_RANKING_TIME, time).commit();
	}

	public static long getPeshareRankingTime() {
		return getPreference().getLong(SHARE_RANKING_TIME, 0);
	}

	// 新人排行
	public static final String NEW_PEOPLE_RANKING = "new_people_ranking";

	public static void setNewStart(String content) {
		getPreference().edit().putString(NEW_PEOPLE_RANKING, content).commit();
	}

	public static String getNewStart() {
		String day = getPreference().getString(NEW_PEOPLE_RANKING, null);
		return day;
	}

	public static final String NEW_PEOPLE_TIME = "new_people_time";

	public static void setNewStartTime(long time) {
		getPreference().edit().putLong(NEW_PEOPLE_TIME, time).commit();
	}

	public static long getNewStartTime() {
		return getPreference().getLong(NEW_PEOPLE_TIME, 0);
	}

	public static final String IS_EMULATOR = "is_emulator";

	public static void setIsEmulator(int flag) {
		getPreference().edit().putInt(IS_EMULATOR, flag).commit();
	}

	public static int getIsEmulator() {
		// Reads 0 when the flag has never been set.
		return getPreference().getInt(IS_EMULATOR, 0);
	}
}
