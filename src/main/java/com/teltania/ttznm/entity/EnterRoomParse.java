/*
 * Parses the card-room entry reply and applies it to an ActGameLand room. On result 0 it fills
 * this object's seat, round and status fields and writes room settings and the shared roomType. It
 * then builds one UserEnterInfo per seat key "1" to "5" that holds an array and calls onEnterOK.
 * Otherwise, or on any exception, it calls onEnterFail with the server message or its default.
 */
package com.teltania.ttznm.entity;

import com.garsanex.bwysz.ActGameLand;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnterRoomParse {

	/**
	 * result:0,当前玩家信息已经加载成功\n status:-1准备／0游戏开始了／1有玩家下标\n
	 * seat:本机下标\n players:玩家信息\n
	 * tran：房间类型\n cur_all_in：当前是否allin(从1开始)\n all_in:是否允许allin 0不允许 1允许\n
	 * wlook:0可以看1不能看\n suprtime:系统补助时间
	 */
	public int result;
	public int status;
	public int seat;
	public int tranId;
	public int round;
	public int curAllinSeat;

	public String msg;
	public int roomId;
	public ArrayList<UserEnterInfo> users = new ArrayList<UserEnterInfo>();

	public EnterRoomParse(ActGameLand room, String data) {
		try {
			JSONObject js = new JSONObject(data);
			// A reply with no result key yields 1, so it is treated as a failure.
			this.result = js.optInt("result", 1);
			this.msg = js.optString("msg", "连接服务器失败");
			if (this.result == 0) {
				this.users.clear();
				this.status = js.optInt("status", 0);
				// Server seats start at 1, and subtracting one makes the seat 0-based, so a
				// missing seat gives 0.
				this.seat = (js.optInt("seat", 1) - 1);
				this.round = js.optInt("round", 1);
				this.tranId = js.optInt("tran", 0);
				this.curAllinSeat = js.optInt("cur_all_in", 0);
				room.canAllIn = js.optInt("all_in", 1);
				room.can_look_round = js.optInt("wlook", 0);
				room.suprTime = js.optInt("suprtime", 0);
				int curr_chip = js.optInt("cur_chip", -1);
				int roomType = js.optInt("pg", -1);
				room.needMoney = js.optInt("fee", 0);
				// A negative or absent cur_chip leaves room.currMoney unchanged; a pg of zero or
				// less leaves the static roomType as it was.
				if (curr_chip >= 0) {
					room.currMoney = curr_chip;
				}
				if (roomType > 0) {
					ActGameLand.roomType = roomType;
				}
				JSONObject jsc = js.optJSONObject("players");
				// Seat key "1" becomes serverSeatId 0 and "5" becomes 4; keys with no array are
				// skipped.
				String[] us = { "1", "2", "3", "4", "5" };
				for (int i = 0; i < us.length; i++) {
					JSONArray s = jsc.optJSONArray(us[i]);
					if (!"-1".equals(s)) {
						if (s != null) {
							this.users.add(new UserEnterInfo(s, i));
						}
					}
				}

				room.setRoomConfig(js.optJSONArray("pinfo"));

				this.roomId = js.optInt("rid");

				room.onEnterOK();
			} else {
				room.onEnterFail(this.msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			room.onEnterFail(this.msg);
		}
	}

	/**
	 * One player parsed from a positional JSON array; an array of two or fewer items leaves every
	 * field at its default.
	 */
	public static class UserEnterInfo {
		public int sex = 0;
		public int tranId = 0;

		public int serverSeatId;
		public String name;
		public int uid;
		public int level;
		public int balance;
		public String photo;
		public int is_vip;
		/**
		 * 0未准备，1已经准备好
		 */
		public int isready;
		/***
		 * 0：看牌1：未看牌
		 */
		public int is_look;
		/***
		 * 放弃状态0，已经放弃1正常
		 */
		public int is_giveup;
		/**
		 * 这局的下注筹码
		 */
		public int havepour;

		/***
		 * 进入房间 players中转换roomenterinfo
		 * 
		 * @param data
		 * @param serverSeatId
		 *            服务器方位编号（若友有多客户端，情注意此差别
		 */
		public UserEnterInfo(JSONArray data, int serverSeatId) {
			if (data.length() > 2) {
				this.serverSeatId = serverSeatId;
				try {
					// Items 0 to 8 are required; if one is missing, the catch keeps the fields
					// already set and skips the rest.
					this.name = data.getString(0);
					this.uid = data.getInt(1);
					this.level = data.getInt(2);
					this.balance = data.getInt(3);
					this.photo = data.getString(4);
					this.is_vip = data.getInt(5);
					this.isready = data.getInt(6);
					this.is_look = data.getInt(7);
					this.is_giveup = data.getInt(8);
					// Later items are optional and read by length: item 9 is the bet, item 10 the
					// sex, and item 11 is tran, made 0-based.
					if (data.length() >= 10) {
						this.havepour = data.getInt(9);
					}
					if (data.length() >= 11) {
						this.sex = data.getInt(10);
					}
					if (data.length() >= 12) {
						this.tranId = (data.getInt(11) - 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/***
		 * beNext转换
		 * 
		 * @param data
		 * @param uinfo
		 * @param serverSeatId
		 */
		public UserEnterInfo(JSONArray data, JSONObject uinfo, int serverSeatId) {
			if (data.length() > 2) {
				this.serverSeatId = serverSeatId;
				try {
					this.name = data.getString(0);
					this.uid = data.getInt(1);
					this.level = data.getInt(2);
					this.balance = data.getInt(3);
					this.photo = data.getString(4);
					this.is_vip = data.getInt(5);
					this.isready = data.getInt(6);
					this.is_look = data.getInt(7);
					this.is_giveup = data.getInt(8);
					// In this layout item 9 is sex and item 10 is tran, and there is no bet item,
					// unlike the other constructor.
					if (data.length() >= 10) {
						this.sex = data.getInt(9);
					}
					if (data.length() >= 11) {
						this.tranId = (data.getInt(10) - 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
