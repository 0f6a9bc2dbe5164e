/*
 * Activity base that carries million-room state: room and friend room ids starting at 0,
 * roomStatus starting at -1, status codes 0 to 2, and the event controller and socket.
 */
package com.garsanex.entity;

import com.tortator.net.socket.millionroom.MillionRoomSocketPro;
import com.garsanex.bwysz.RootActivity;
import com.garsanex.millionroom.game.MillionManagerEvent;

public class MillionRoomInfo extends RootActivity{
	/* 百万大赢家房间号 */
	public int millionRoomId = 0;
	/* 朋友百万大赢家房间号 */
	public int millionFriendId = 0;
	/* 当前房间状态 */
	public int roomStatus = -1;
	public final int BETTING = 0;// 已开始下注

	public final int WAIT_RESULT = 1;// 等待开奖
	public final int WAIT_NEXT_GAME = 2;// 等待开始下一局

	public MillionManagerEvent event;// 控制类

	public MillionRoomSocketPro socket;
}
