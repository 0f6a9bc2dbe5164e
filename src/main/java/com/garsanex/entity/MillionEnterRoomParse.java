/*
 * Parses the server's reply to entering a million room and applies it directly to the room's
 * managers. The constructor checks code, copies limits and counts into seatMgr and progressMgr,
 * and seats players through EnterRoomUserInfo. It then rebuilds the table for the current phase
 * through betting, drawing or waiting before calling onEnterOK. A non-zero code, or any exception
 * thrown along the way, ends in onEnterFail instead. setUserIcon separately gives an icon sprite a
 * default image, then requests the user's own icon.
 */
package com.garsanex.entity;

import android.util.Log;

import com.teltania.ttznm.net.http.HttpConfig;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz_new.R;
import com.garsanex.million.game.widget.MillionIconSprite;
import com.garsanex.millionroom.MillionRoomActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MillionEnterRoomParse {

	public int code;
	public String msg;
	public int status;
	public int standNum;
	public int upnum;
	/**
	 * Allocated with four slots, one per betting area; a reply listing more than four areas throws
	 * and lands in the outer catch.
	 */
	public long areas_coin[];// 区域下注量
	public int ptime; // 阶段剩余秒数
	public int sys;// 1是百万大赢家选出来的系统上庄
	public EnterRoomUserInfo userInfo;// 用户信息

	MillionRoomActivity room;

	/**
	 * Server phase codes 1 to 4 as read from phase; the roomStatus values written to the room
	 * differ (0 while betting, 1 while waiting).
	 */
	public static final int BETTING = 1;
	public static final int WAIT_RESULT = 2;
	public static final int WAIT_NEXT_GAME = 3;
	public static final int WAIT_DEAL_CARD = 4;

	public MillionEnterRoomParse(MillionRoomActivity room, String s) {
		this.room = room;
		try {
			JSONObject js = new JSONObject(s);
			msg = js.optString("msg");
			code = js.optInt("code");
			if (code == 0) {
				status = js.optInt("phase", 0);
				standNum = js.optInt("standnum", 0);// 站立人数
				upnum = js.optInt("upnum", 0); // 上庄人数
				areas_coin = new long[4];

				ptime = js.optInt("time", 0);// 阶段剩余秒数
				int loop = js.optInt("loop", 0);
				int mastercost = js.optInt("mastercost", 0);// 上庄金额
				int minmastercost = js.optInt("minmastercost");// 最低上庄金额
				// Defaults to 30 seconds when missing, and is stored on progressMgr before any
				// phase handling starts a countdown.
				int pourtime = js.optInt("pourtime", 30);
				room.manager.progressMgr.pourtime = pourtime;

				room.manager.seatMgr.maxBankerCoin = mastercost;
				room.manager.seatMgr.minBankerCoin = minmastercost;
				room.manager.seatMgr.loop = loop;
				int applymaster = js.optInt("applymaster", 0);// 是否已申请上庄
				// Only ever sets isBanker to true; a value of 0 leaves whatever the seat manager
				// already held.
				if (applymaster == 1) {
					room.manager.seatMgr.isBanker = true;
				}
				JSONObject master = js.optJSONObject("master"); // 庄家
				JSONArray sitPlayers = js.optJSONArray("sitplayers");// 坐位玩家

				int sys = js.optInt("sys", 0);// 1为系统上庄
				userInfo = new EnterRoomUserInfo(master, sitPlayers, room, sys);
				/**站立人数*/
				room.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						room.others_num.setText(standNum + "人");
					}
				});
				
				room.manager.seatMgr.users[8].banker_num
						.setText("排队人数：" + upnum);
				// With under five seconds of betting left, the room joins as if waiting for the
				// result, so betting never sees ptime below 5; for example, phase 1 with time 3
				// takes the WAIT_RESULT branch.
				if (ptime < 5 && status == BETTING) {
					status = WAIT_RESULT;
				}
				JSONArray arr;
				switch (status) {
				case BETTING:
					arr = js.optJSONArray("areas");
					if (arr != null) {
						for (int i = 0; i < arr.length(); i++) {
							areas_coin[i] = arr.optInt(i, 0);
						}
					}
					betting(ptime, areas_coin);
					break;
				case WAIT_RESULT:
					room.getClass();
					room.roomStatus = 1;
					room.manager.tableMgr.isShowAddGroup(false);
					arr = js.optJSONArray("areas");
					if (arr != null) {
						for (int i = 0; i < arr.length(); i++) {
							areas_coin[i] = arr.optInt(i, 0);
						}
					}
					drawing(areas_coin);

					break;
				case WAIT_NEXT_GAME:// 等待下一局
					waiting();
					break;
				// Handled the same way as WAIT_RESULT: betting hidden, roomStatus 1, chips and
				// totals restored, then waitResult.
				case WAIT_DEAL_CARD:
					room.getClass();
					room.roomStatus = 1;
					room.manager.tableMgr.isShowAddGroup(false);
					arr = js.optJSONArray("areas");
					if (arr != null) {
						for (int i = 0; i < arr.length(); i++) {
							areas_coin[i] = arr.optInt(i, 0);
						}
					}
					drawing(areas_coin);
					break;
				}
				// Reached after the phase branch; an unknown phase value matches no case and still
				// reports success.
				room.onEnterOK();

			} else {
				room.onEnterFail(msg);
				Log.i("millionroom_debug", "进入房间失败 msg=" + msg);
			}
		} catch (Exception e) {
			// msg is still null here if the reply string itself could not be parsed.
			room.onEnterFail(msg);
			Log.i("millionroom_debug", "进入房间错误" + e.toString());
		}

	}

	/* ------等待进行下一局---------------- */
	private void waiting() {

		// 显示等待下局
		room.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Converts the remaining seconds to milliseconds (ptime 8 gives 8000) and passes
				// 100 as the second argument.
				room.manager.millionActionMgr.conutTime((ptime) * 1000, 100);

			}
		});

	}

	/* ------等发牌阶段---------------- */
	private void drawing(long[] areas) {
		// 设置牌组
		room.manager.dealMgr.setCardGroup();
		// 设置筹码
		room.manager.chips.initAreasChip(areas);
		// 显示已经有下注的筹码
		room.manager.tableMgr.setAreaBetCoins(areas);
		room.manager.millionActionMgr.waitResult();
	}

	/* ------已开始下注阶段---------------- */
	private void betting(final int ptime, long[] areas) {

		// Exactly 30 seconds left goes through dealCard instead of restoring a round in progress;
		// the literal 30 is compared, not pourtime.
		if (ptime == 30) {
			room.manager.dealMgr.dealCard();
		} else {
			room.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Counts down from three seconds less than reported, e.g. ptime 20 starts at
					// 17; since ptime is at least 5 here, the start is at least 2.
					room.manager.progressMgr.startCountDown(ptime - 3);
				}
			});

			room.getClass();
			room.roomStatus = 0;
			// 设置牌组
			room.manager.dealMgr.setCardGroup();
			// 显示已经有下注的筹码
			room.manager.tableMgr.setAreaBetCoins(areas);
			// 设置筹码
			room.manager.chips.initAreasChip(areas);
			room.setCanBet(true);
		}

	}

	public static class EnterRoomUserInfo {
		public EnterRoomUserInfo(JSONObject master, JSONArray sitPlayers,
				MillionRoomActivity room, int sys) {
			// A system banker is seated in seat 8 with fixed values: sex 1, icon sys, zero coins,
			// vip -1 and uid 0.
			if (sys == 1) { // sys=1为系统上庄
				room.manager.seatMgr.seat(8, 1, "sys",
						"百万大赢家", 0, -1, 0);
			} else {
				// A missing master object leaves master null, so this throws and the constructor's
				// catch reports failure.
				int bankerID = master.optInt("uid", 0);
				int bankercoins = master.optInt("coins");
				String bankerIcon = master.optString("icon");
				String bankerNickname = master.optString("nickname");
				int bankerSex = master.optInt("sex");
				int bankerVip = master.optInt("vip", -1);
				room.manager.seatMgr.seat(8,
						bankerSex, bankerIcon, bankerNickname, bankercoins,
						bankerVip, bankerID);
			}
			// A missing sitplayers array throws the same way; a malformed single entry is only
			// logged and skipped, so the rest are still seated.
			for (int i = 0; i < sitPlayers.length(); i++) {
				JSONObject sitPlayer;
				try {
					sitPlayer = sitPlayers.getJSONObject(i);

					int seatId = sitPlayer.optInt("seatid");
					String nickName = sitPlayer.optString("nickname");
					String icon = sitPlayer.optString("icon");
					int coins = sitPlayer.optInt("coins");
					int sex = sitPlayer.optInt("sex");
					int vip = sitPlayer.optInt("vip", -1);
					int uid = sitPlayer.optInt("uid", 0);

					room.manager.seatMgr.seat(seatId, sex, icon, nickName,
							coins, vip, uid);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void setUserIcon(MillionIconSprite ui, int sex, String userIcon) {
		// Any sex other than SEX_MAN gets the female default, set both as the drawable id and as
		// the current bitmap before any download.
		ui.setDrableId(sex == GameConfig.SEX_MAN ? R.drawable.user_icon_default_m
				: R.drawable.user_icon_default_w);
		ui.setBitmap(MillionIconSprite
				.getBitmap(sex == GameConfig.SEX_MAN ? R.drawable.user_icon_default_m
						: R.drawable.user_icon_default_w));

		try {
			// Icon names of four characters or fewer keep the default; longer ones are requested
			// from HttpConfig.iconPre plus the name, with the local path from
			// FileUtils.getIconPath.
			if (userIcon != null && userIcon.length() > 4) {
				String f = FileUtils.getIconPath(userIcon);
				WebTextView.getNetImage(HttpConfig.iconPre + userIcon,
						new File(f), ui);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
