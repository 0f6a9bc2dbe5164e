/*
 * Builds the chip sprites for each bet and flies them from the seat to the middle of the table,
 * then sends every chip on the table to the winner. chipIn turns an amount into chip images in the
 * shared nextChips list and takes the money from the seat. It then starts one ChipSprite per
 * image, moving from the seat towards a random table point. gameOver sends all children to the
 * winner's seat, and reset empties the group.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.ChipSprite;
import com.teltania.ttznm.game.widget.User;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.LogUtil;
import com.garsanex.bwysz.ActGameLand;

import java.util.ArrayList;

/**
 * 下注和筹码移动管理类
 */
public class ChipManager extends Group {
	public final static String TAG = ChipManager.class.getSimpleName();
	private ManagerSurface gm;
	private ActGameLand room;
	
	/** 每次下注筹码的分解组合，存放每个筹码的图片路径 */
	private ArrayList<String> nextChips = new ArrayList<String>();
	
	public ChipManager(ManagerSurface gm) {
		super(false);
		this.gm = gm;
		this.room = gm.room;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
	}
	
	/**
	 * 游戏开始时自动为玩家下基本筹码
	 */
	public void addBaseChip(ArrayList<Integer> serverSid) {
		// Base chips are placed only when more than one server id is given, so a null, empty or
		// one-entry list adds nothing.
		if (serverSid != null && serverSid.size() > 1) {
			for (int i = 0; i < serverSid.size(); i++) {
				User user = gm.seats.getUserByServerId(serverSid.get(i));
				// Each listed player adds room.multipy to the table total and then bets that same
				// amount from their own seat.
				gm.table.addTotal(room.multipy);
				chipIn(user.uIndex, room.multipy);
			}
		}
	}
	
	public void addSysBaseChip(int sysBase) {
		
	}
	
	/**
	 * 下注
	 * @param cid 座位索引
	 * @param money 下注金额
	 */
	public void chipIn(int cid, int money) {
		LogUtil.d(TAG, "chip in "+cid);
		nextChips(money);
		// The seat's money is taken before any sprite is built, so an amount too small to make a
		// chip is still taken.
		room.manager.seats.users[cid].outMoney(money);
		ChipSprite cs;
		for (int i = 0; i < nextChips.size(); i++) {
			if (nextChips.get(i) != null) {
				cs = new ChipSprite(nextChips.get(i));
				cs.resetPosition(RoomPos.seat_x[cid], RoomPos.seat_y[cid]);
				addSprite(cs);
				// Each chip draws its own random target, so a bet of several chips lands spread
				// out rather than stacked.
				cs.setDealAnim(getChipX(), getChipY(), false);
			}
		}
	}
	
	public void gameOver(int serverSid) {
		User user = gm.seats.getUserByServerId(serverSid);
		int cid = user.uIndex;
		ChipSprite child;
		for (Sprite s : this.children) {
			// Every child is cast to ChipSprite, so only chip sprites may be added to this group.
			child = (ChipSprite) s;
			child.setDealAnim(RoomPos.seat_x[cid]+RoomPos.over_chip_x[cid],
								RoomPos.seat_y[cid]+RoomPos.over_chip_y[cid],true);
		}
	}
	
	public void reset() {
		this.clear();
	}
	
	private float getChipX() {
		// Math.random lies in [0, 1), so x falls in [CHIP_IN_X_BASE, CHIP_IN_X_BASE +
		// CHIP_IN_X_RADOM).
		return (float) RoomPos.CHIP_IN_X_BASE + (float) (RoomPos.CHIP_IN_X_RADOM*Math.random());
	}
	
	private float getChipY() {
		return (float) RoomPos.CHIP_IN_Y_BASE + (float) (RoomPos.CHIP_IN_Y_RADOM*Math.random());
	}
	
	/**
	 * Splits the amount greedily, largest chip first, into at most 16 chips. For example,
	 * 1,650,000 gives 1,000,000, then 500,000, 100,000 and 50,000, which leaves 0 and four images.
	 */
	private void nextChips(final int money) {
		nextChips.clear();
		int count = money;
		for (int i = 0; i < 16; i++) {
			if (count >= 1000000) {
				count -= 1000000;
				nextChips.add("room/chips/chip_1000000.png");
			}else if (count >= 500000) {
				count -= 500000;
				nextChips.add("room/chips/chip_500000.png");
			}else if (count >= 100000) {
				count -= 100000;
				nextChips.add("room/chips/chip_100000.png");
			}else if (count >= 50000) {
				count -= 50000;
				nextChips.add("room/chips/chip_50000.png");
			}else if (count >= 20000) {
				count -= 20000;
				nextChips.add("room/chips/chip_20000.png");
			}else if (count >= 10000) {
				count -= 10000;
				nextChips.add("room/chips/chip_10000.png");
			}else if (count >= 5000) {
				count -= 5000;
				nextChips.add("room/chips/chip_5000.png");
			}else if (count >= 1000) {
				count -= 1000;
				nextChips.add("room/chips/chip_1000.png");
			}else if (count >= 500) {
				count -= 500;
				nextChips.add("room/chips/chip_500.png");
			}else if (count >= 100) {
				count -= 100;
				nextChips.add("room/chips/chip_100.png");
			}else {
				// Anything under 100, or anything left after 16 chips, gets no image.
				break;
			}
		}
	}
	
}
