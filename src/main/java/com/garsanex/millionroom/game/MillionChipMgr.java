/*
 * Turns bet amounts into chip sprites and animates them into betting areas at randomly scattered
 * points. The three entry points differ only in where the chips start: at the area itself, at
 * another player's seat, or at the player's own chip button. nextChips fills one shared scratch
 * list before each batch, and reset recycles every chip.
 */
package com.garsanex.millionroom.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.data.RoomPos;
import com.tortator.surface.scene.Group;
import com.garsanex.million.game.widget.MillionChipSprite;

import java.util.ArrayList;

public class MillionChipMgr extends Group {

	/**
	 * Scratch list that every nextChips call refills. Callers read it after the lock is released.
	 */
	private ArrayList<String> nextChips = new ArrayList<String>();

	public MillionChipMgr(MillionManagerSurface gm) {
		super(false);

	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {

		super.drawFrame(canvas, deltaTime);

	}

	/** 初始化下注筹码 **/
	public void initAreasChip(long[] areas) {
		// Rebuilds the chips already on the table. Each chip starts at a random point in its area
		// and animates to another random point in the same area.
		for (int i = 0; i < areas.length; i++) {
			// 将下注金额拆分成筹码
			nextChips(areas[i]);
			for (int j = 0; j < nextChips.size(); j++) {
				MillionChipSprite cs = new MillionChipSprite(nextChips.get(j));
				cs.resetPosition(getChipX(i), getChipY());
				children.add(cs);
				cs.setDealAnim(getChipX(i), getChipY(), false);
			}
		}
	}

	public void othersChipIn(int[] areas, int which) {
		for (int i = 0; i < areas.length; i++) {
			// Areas with zero or negative amounts are skipped, so only real bets produce chips.
			if (areas[i] > 0) {
				nextChips(areas[i]);
				for (int j = 0; j < nextChips.size(); j++) {
					MillionChipSprite cs = new MillionChipSprite(
							nextChips.get(j));
					cs.resetPosition(RoomPos.million_seat_x[which],
							RoomPos.million_seat_y[which]);
					children.add(cs);
					cs.setDealAnim(getChipX(i), getChipY(), false);
				}
			}
		}
	}

	public void chipIn(int cid, int money, int which) {
		nextChips(money);
		for (int i = 0; i < nextChips.size(); i++) {
			// A null check on each entry, although nextChips only ever adds non-null paths.
			if (nextChips.get(i) != null) {
				MillionChipSprite cs = new MillionChipSprite(nextChips.get(i));
				cs.resetPosition(RoomPos.SELF_CHIPS_START_X[cid],
						RoomPos.SELF_CHIPS_START_Y);
				children.add(cs);
				cs.setDealAnim(getChipX(which), getChipY(), false);
			}
		}
	}

	private void nextChips(long money) {
		// Greedy split from the largest chip value to the smallest, capped at 16 chips. Any amount
		// under 100, or anything left after 16 chips, gets no chip. For example, 1,350,000 becomes
		// 1,000,000 + 200,000 + 100,000 + 50,000, and 250 becomes two 100 chips.
		synchronized (nextChips) {
			nextChips.clear();

			for (int i = 0; i < 16; i++) {
				if (money >= 5000000L) {
					money -= 5000000L;
					nextChips.add("room/chips/chip_5000000.png");
				} else if (money >= 2000000L) {
					money -= 2000000L;
					nextChips.add("room/chips/chip_2000000.png");
				} else if (money >= 1000000L) {
					money -= 1000000L;
					nextChips.add("room/chips/chip_1000000.png");
				} else if (money >= 800000L) {
					money -= 800000L;
					nextChips.add("room/chips/chip_800000.png");
				} else if (money >= 500000L) {
					money -= 500000L;
					nextChips.add("room/chips/chip_500000.png");
				} else if (money >= 200000L) {
					money -= 200000L;
					nextChips.add("room/chips/chip_200000.png");
				} else if (money >= 100000L) {
					money -= 100000L;
					nextChips.add("room/chips/chip_100000.png");
				} else if (money >= 50000L) {
					money -= 50000L;
					nextChips.add("room/chips/chip_50000.png");
				} else if (money >= 20000L) {
					money -= 20000L;
					nextChips.add("room/chips/chip_20000.png");
				} else if (money >= 10000L) {
					money -= 10000L;
					nextChips.add("room/chips/chip_10000.png");
				} else if (money >= 5000L) {
					money -= 5000L;
					nextChips.add("room/chips/chip_5000.png");
				} else if (money >= 1000L) {
					money -= 1000L;
					nextChips.add("room/chips/chip_1000.png");
				} else if (money >= 500L) {
					money -= 500L;
					nextChips.add("room/chips/chip_500.png");
				} else if (money >= 100L) {
					money -= 100L;
					nextChips.add("room/chips/chip_100.png");
				} else {
					break;
				}
			}
		}
	}

	/**
	 * 得到下注筹码X位置
	 */
	private float getChipX(int i) {
		// The area base x plus a whole-number offset from 0 to 119, which scatters the chips
		// across the area.
		return RoomPos.MILLION_CHIP_IN_X_BASE[i]
				+ (int) (Math.random() * 120) ;
	}

	/**
	 * 得到下注筹码Y位置
	 */
	private float getChipY() {
		// The shared base y plus an offset from 0 to 71.
		return RoomPos.MILLION_CHIP_IN_Y_BASE + (int) (Math.random() * 72);
	}

	public void reset() {
		// Each chip is recycled before the list is cleared, and the lock on children keeps the
		// list from changing during the loop.
		synchronized (children) {
			for (int i = 0; i < children.size(); i++) {
				children.get(i).recycle();
			}
			children.clear();
		}
	}
}
