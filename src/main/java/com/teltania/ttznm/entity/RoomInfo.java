/*
 * Activity subclass holding the current room's rule values, read from a config array, plus play
 * and auto-ready flags. The room-kind checks all read the static roomType, so every instance
 * answers alike.
 */
package com.teltania.ttznm.entity;

import android.os.Message;
import android.widget.TextView;

import com.garsanex.bwysz.RootActivity;

import org.json.JSONArray;

public class RoomInfo extends RootActivity {
	// 竞速赛和练习赛自己填的
	public int compare;
	public int fold;
	public int wtimes;
	public int can_look_round;// 第几轮替换可以看牌
	public int bpour;
	public int tpour;
	public int limit;// 锅底封顶 不够则全下
	public int canAllIn;// 允许全下轮次
	public int wheel;// 允许看牌轮次
	public int rtimes;
	public int multipy;
	public int suprTime;
	public int currTurn;
	public int needMoney;
	public int sysChip;
	public int currMoney;

	public static final String ROOM_TYPE = "roomType";

	public static final int UPDATE = 0x01;
	public static int roomType = 1;
	public Message message = null;
	public Thread updateCurrentTime = null;
	public TextView room_dianchi_msg;
	public int isAutoReady = 0;
	private boolean inPlaying = false;

	/**
	 * 设置房间的几个配置选项
	 */
	public void setRoomConfig(JSONArray rc) {
		// Values are read by position, 0 to 8, and any missing index gives 0. can_look_round and
		// canAllIn are not set here.
		compare = rc.optInt(0);
		fold = rc.optInt(1);
		wtimes = rc.optInt(2);
		bpour = rc.optInt(3);
		tpour = rc.optInt(4);
		limit = rc.optInt(5);
		wheel = rc.optInt(6);
		rtimes = rc.optInt(7);
		multipy = rc.optInt(8, 0);
	}

	public boolean isNormal() {
		// Types 1 to 4 are normal rooms, 41 is match, 11 to 13 are tool and 31 is private, so no
		// type belongs to two kinds.
		if (roomType == 1 || roomType == 2 || roomType == 3 || roomType == 4) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是比赛场
	 */
	public boolean isMatch() {
		if (roomType == 41) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是功能场
	 */
	public boolean isTool() {
		return roomType == 11 || roomType == 12 || roomType == 13;
	}

	/**
	 * 是否是私人房
	 */
	public boolean isPrivate() {
		return roomType == 31;
	}

	/**
	 * 比赛结束是否成功
	 */
	public boolean matchOver() {
		return false;
	}

	/**
	 * 比赛是否开始
	 */
	public boolean matchNotStart() {
		return false;
	}

	public void setInPlaying(boolean b) {
		inPlaying = b;
	}

	public boolean isPlaying() {
		return inPlaying;
	}

	public void reset() {
		setInPlaying(false);
	}

	/**
	 * 设置桌子自动准备的状态
	 */
	public void setAutoReady() {// 记录用户设置自动准备的状态
		// Raises the counter only from 0 or below, so repeated calls hold it at 1. delAutoReady
		// has no floor: two deletes from 1 reach -1, and the next set then brings it back only to
		// 0.
		if (isAutoReady <= 0)
			isAutoReady++;
	}

	/**
	 * 获取自动准备的状态
	 */
	public int getAutoReady() {
		return isAutoReady;
	}

	/**
	 * 删除自动准备状态
	 */
	public void delAutoReady() {
		isAutoReady = isAutoReady - 1;
	}

	/**
	 * 客户端游戏状态
	 */
	public void resetOver() {
		inPlaying = false;
	}

	public void resetStart() {
		inPlaying = true;
	}
}
