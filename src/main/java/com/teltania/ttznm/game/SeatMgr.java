/*
 * Keeps the five seat sprites of a table and translates server seat numbers into on-screen slots
 * relative to the local player. setSelfSId must run before the server-id lookups, because
 * getUserByServerId and getClientByServerId both rotate by the stored self id. The compare and
 * all-in checks scan every seat and read the turn and permission state from the shared room.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.game.widget.User;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.ScanSprite;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.ActGameLand;

public class SeatMgr extends Group {

	public final int userNo = 5;
	/**
	 * Slots 0 to 3 hold the other players and slot 4 holds Self, which getSelf relies on when it
	 * casts users[userNo - 1].
	 */
	public User users[] = new User[userNo];
	public ActGameLand room;
	private int selfSId;
	public ScanSprite timer;

	public SeatMgr(ActGameLand room, boolean atonDimiss) {
		super(atonDimiss);
		this.room = room;

		for (int i = 0; i < 4; i++) {
			users[i] = new User(this, i);
			addSprite(users[i]);
		}

		users[4] = new Self(this, 4);
		timer = new ScanSprite("room/room_counttime_bg.png", room);
		addSprite(users[4]);
	}
	
	@Override
	public void drawFrame(Canvas canvas, float deltaT) {
		super.drawFrame(canvas, deltaT);
		// The turn timer is not a member of the group, so it is drawn here after the seats and
		// ends up above them.
		timer.drawFrame(canvas, deltaT);
	}

	public void showCmp() {
		boolean cmp = room.manager.table.getCurrTurn() == room.compare;
		int count = 0;
		User single = null;
		for (User u : users) {
			if (u.canBeCmp(cmp)) {
				count++;
				single = u;
				u.showCmp(true);
			}
		}

		// With exactly one eligible seat, the comparison is sent straight away and the highlights
		// are cleared; with none, nothing happens.
		if (count == 1) {
			room.event.actCmp(single.seat);
			dismissCmp();
		}
	}

	public void dismissCmp() {
		for (User u : users) {
			u.showCmp(false);
		}
	}

	public void showTimer(int uIndex) {
		timer.start(uIndex);
	}

	public User getUserByServerId(int sid) {
		if (sid < 0 || sid > 4) {
			LogUtil.i("seat Id outIndex:" + sid);
			return null;
		}

		// Rotating by the local id puts the player's own seat in slot 4. With selfSId 2, server
		// seat 2 maps to (4 - 2 + 2) % 5 = 4 and server seat 0 maps to 2.
		int cid = (userNo - 1) - selfSId + sid;
		cid = cid % userNo;
		return users[cid];
	}

	public int getClientByServerId(int sid) {
		int cid = 0;
		if (sid < 0 || sid > 4) {
			LogUtil.i("seat Id outIndex:" + sid);
			return 0;
		}

		cid = (userNo - 1) - selfSId + sid;
		cid = cid % userNo;
		return cid;
	}

	public User getUserByIndex(int index) {
		if (index < 0 || index > 4) {
			LogUtil.i("seat Id outIndex:" + index);
			return null;
		}

		return users[index];
	}

	public boolean canAllin() {
		// 只剩一个其他玩家可行动时才能全压
		boolean b1 = room.canAllin();
		if (b1) {
			int count = 0;
			for (User u : users) {
				if (!u.isSelf() && u.canAction) {
					count++;
				}
			}
			if (count == 1) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public User getUserByClientId(int cid) {
		if (cid < 0 || cid > 4) {
			LogUtil.i("\u5ea7\u4f4d Id outIndex:" + cid);
			return null;
		}
		return users[cid];
	}

	public Self getSelf() {
		return (Self) users[userNo - 1];
	}

	public void setSelfSId(int sid) {
		LogUtil.i("", "用户自身server ID" + sid);
		selfSId = sid;
		// The four other seats are logged out because their slots depend on selfSId; slot 4 is
		// left as it is.
		for (int i = 0; i < 4; i++) {
			users[i].userLogout();
		}
	}

	public int getSelfSid() {

		return selfSId;
	}

	public User getUserByUId(int uid) {
		for (User u : users) {
			if (u.uid == uid) {
				return u;
			}
		}
		return null;
	}

	public ManagerEvent getEventMgr() {
		return room.event;
	}

	public ActGameLand getRoom() {
		return room;
	}
}
