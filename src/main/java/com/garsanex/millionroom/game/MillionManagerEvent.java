/*
 * Forwards each room action straight to the socket protocol object: sitting down, leaving the seat
 * or room, betting, banker requests and chat. It adds no checks or state of its own, and the room
 * passed to the constructor is not stored.
 */
package com.garsanex.millionroom.game;

import com.tortator.net.socket.millionroom.MillionRoomSocketPro;
import com.garsanex.millionroom.MillionBaseRoomActivity;

public class MillionManagerEvent {
	private static final String TAG = MillionManagerEvent.class.getSimpleName();

	private MillionRoomSocketPro socket;

	public MillionManagerEvent(MillionBaseRoomActivity room,
			MillionRoomSocketPro socket) {
		this.socket = socket;
	}

	public void sitDown(int seatId) {
		// seatId is sent unchanged, with no range check here.
		socket.room_sitdown(seatId);

	}

	public void leaveRoom() {
		socket.leaveRoom();

	}

	public void leaveSeat() {
		socket.leaveSeat();
	}

	public void betting(int s_x, int s_y) {
		socket.betting(s_x, s_y);

	}

	public void requestBanker() {
		socket.requestBanker();
	}

	public void requestDownBanker() {
		socket.requestDownBanker();
	}

	public void requestBankerList() {
		socket.requestBankerList();
	}

	public void sendChatMsg(String msg) {
		socket.sendTextMsg(msg);
	}

	public void sendChat(int type, int which, int gif_type) {
		// Only type and which are sent to the socket.
		socket.sendCommonMsg(type, which);
	}

}
