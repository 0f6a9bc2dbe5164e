/*
 * Turns a bet amount on one dice-table area into chip sprites. nextChips breaks the amount into
 * denominations, and each NewDiceChipInfo records a drawable index plus a random screen position
 * inside that area's box. The area code selects fixed ranges in getPositionX and getPositionY, and
 * a shared Random scatters the chips within them.
 */
package com.teltania.ttznm.entity;

import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.Random;

public class NewDiceChipInfo {
	public int sX;
	public int sY;
	/**
	 * Index into res, not a drawable id. nextChips passes 0 for a 5,000,000 chip up to 5 for a
	 * 1000 chip, matching the order of res.
	 */
	public int resId;

	public static final int WT_1 = 0;
	public static final int WT_2 = 1;
	public static final int WT_3 = 2;
	public static final int WT_4 = 3;
	public static final int WT_5 = 4;
	public static final int WT_6 = 5;
	/**
	 * WT_ALL is 7, so the values 0 to 5 and 7 to 18 are the area codes that getPositionX and
	 * getPositionY place.
	 */
	public static final int WT_ALL = 7;

	public static final int CHIP_WIDTH = 45;
	public static Random random = new Random();

	public static final int XIAO = 8;// 小
	public static final int DA = 9;// 大
	public static final int THREE = 10;// 3点
	public static final int FOUR = 11;// 4点
	public static final int FIVE = 12;// 5点
	public static final int SIX = 13;// 6点
	public static final int SEVEN = 14;// 7点
	public static final int EIGHT = 15;// 8点
	public static final int NINE = 16;// 9点
	public static final int TEN = 17;// 10点
	public static final int ELEVEN = 18;// 11点
	/**
	 * 500万，100万，10万，1万，5千，1千
	 */
	public static int[] res = { R.drawable.wubaiwan, R.drawable.yibaiwan,
			R.drawable.shiwan, R.drawable.yiwan, R.drawable.wuqian,
			R.drawable.yiqian };

	/**
	 * Each case adds nextInt(n), which returns 0 to n-1, to a left edge, so WT_1 gives 268 to 301.
	 * Any attr without a case, such as 6, returns 0.
	 */
	public static int getPositionX(int attr) {
		int xLoc = 0;
		switch (attr) {
		case WT_1:// 1
			xLoc = 268 + random.nextInt(34);
			break;
		case WT_2:// 2
			xLoc = 354 + random.nextInt(34);
			break;
		case WT_3:// 3
			xLoc = 450 + random.nextInt(34);
			break;
		case WT_4:// 4
			xLoc = 733 + random.nextInt(47);
			break;
		case WT_5:// 5
			xLoc = 848 + random.nextInt(34);
			break;
		case WT_6:// 6
			xLoc = 939 + random.nextInt(34);
			break;
		case WT_ALL:// 3个
			xLoc = 552 + random.nextInt(122);
			break;
		case XIAO:// 小
			xLoc = 181 + random.nextInt(34);
			break;
		case DA:// 大
			xLoc = 1021 + random.nextInt(34);
			break;
		case THREE:// 3点
			xLoc = 129 + random.nextInt(68);
			break;
		case FOUR:// 4点
			xLoc = 222 + random.nextInt(55);
			break;
		case FIVE:// 5点
			xLoc = 334 + random.nextInt(60);
			break;
		case SIX:// 6点
			xLoc = 450 + random.nextInt(68);
			break;
		case SEVEN:// 7点
			xLoc = 577 + random.nextInt(75);
			break;
		case EIGHT:// 8点
			xLoc = 707 + random.nextInt(74);
			break;
		case NINE:// 9点
			xLoc = 837 + random.nextInt(67);
			break;
		case TEN:// 10点
			xLoc = 957 + random.nextInt(67);
			break;
		case ELEVEN:// 11点
			xLoc = 1045 + random.nextInt(58);
			break;
		default:
			break;
		}
		return xLoc;
	}

	/**
	 * Same scheme as getPositionX: for WT_1 the result lies in 267 to 313, and an unknown attr
	 * returns 0.
	 */
	public static int getPositionY(int attr) {
		int yLoc = 0;
		switch (attr) {
		case WT_1:// 1
			yLoc = 267 + random.nextInt(47);
			break;
		case WT_2:// 2
			yLoc = 275 + random.nextInt(82);
			break;
		case WT_3:// 3
			yLoc = 277 + random.nextInt(89);
			break;
		case WT_4:// 4
			yLoc = 267 + random.nextInt(109);
			break;
		case WT_5:// 5
			yLoc = 275 + random.nextInt(82);
			break;
		case WT_6:// 6
			yLoc = 267 + random.nextInt(47);
			break;
		case WT_ALL:// 3个
			yLoc = 262 + random.nextInt(134);
			break;
		case XIAO:// 小
			yLoc = 227 + random.nextInt(56);
			break;
		case DA:// 大
			yLoc = 227 + random.nextInt(47);
			break;
		case THREE:// 3点
			yLoc = 347 + random.nextInt(38);
			break;
		case FOUR:// 4点
			yLoc = 432 + random.nextInt(40);
			break;
		case FIVE:// 5点
			yLoc = 471 + random.nextInt(44);
			break;
		case SIX:// 6点
			yLoc = 482 + random.nextInt(60);
			break;
		case SEVEN:// 7点
			yLoc = 485 + random.nextInt(67);
			break;
		case EIGHT:// 8点
			yLoc = 482 + random.nextInt(65);
			break;
		case NINE:// 9点
			yLoc = 471 + random.nextInt(55);
			break;
		case TEN:// 10点
			yLoc = 433 + random.nextInt(48);
			break;
		case ELEVEN:// 11点
			yLoc = 341 + random.nextInt(47);
			break;
		default:
			break;
		}
		return yLoc;
	}

	/**
	 * Both coordinates are drawn independently, so each chip lands at a new random point in the
	 * area.
	 */
	public NewDiceChipInfo(int res, int attr) {
		resId = res;
		sX = getPositionX(attr);
		sY = getPositionY(attr);
	}

	/**
	 * 获取本次筹码的坐标信息
	 */
	public static void nextChips(int money, ArrayList<NewDiceChipInfo> chip,
			int attr) {
		// Zero or negative amounts add nothing.
		if (money <= 0)
			return;
		// Caps the output at 16 chips per call, whatever the amount.
		int count = 16;
		int temp = money;
		int i = 0;
		// Splits greedily from the largest denomination down and drops any remainder below 1000.
		// Example: 6,201,500 adds the indexes 0, 1, 2, 2 and 5, then stops with 500 left.
		while (i < count) {
			if (temp >= 5000000) {
				temp -= 5000000;
				// Chips are appended, so the entries already in chip are kept.
				chip.add(new NewDiceChipInfo(0, attr));
			} else if (temp >= 1000000) {
				temp -= 1000000;
				chip.add(new NewDiceChipInfo(1, attr));
			} else if (temp >= 100000) {
				temp -= 100000;
				chip.add(new NewDiceChipInfo(2, attr));
			} else if (temp >= 10000) {
				temp -= 10000;
				chip.add(new NewDiceChipInfo(3, attr));
			} else if (temp >= 5000) {
				temp -= 5000;
				chip.add(new NewDiceChipInfo(4, attr));
			} else if (temp >= 1000) {
				temp -= 1000;
				chip.add(new NewDiceChipInfo(5, attr));
			} else
				return;
			i++;
		}
	}
}
