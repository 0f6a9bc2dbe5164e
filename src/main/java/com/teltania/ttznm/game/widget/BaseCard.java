/*
 * Shows one playing card as a button image chosen from a one-byte value, whose high four bits hold
 * the suit and low four bits the rank, with 14 as ace. The sentinels CARD_BACK and CARD_LOSE pick
 * fixed images instead. Static helpers turn a value into an asset path, into a point value and,
 * for three values, into a hand class.
 */
package com.teltania.ttznm.game.widget;

import com.tortator.surface.scene.PaintButton;

/** 
 * @description: 基本扑克类
 */

public class BaseCard extends PaintButton {
	/**
	 * Set from the constructor argument even when it is a sentinel, so a card built as CARD_BACK
	 * reports -1.
	 */
	protected byte card_value;

	public BaseCard(int full_Value) {
		card_value = (byte) full_Value;
		setCardValue(full_Value);
	}
	/**
	 * A sentinel only swaps the image and leaves card_value as it was, so a face card turned to
	 * CARD_BACK still returns its old value from getCardValue.
	 */
	public void setCardValue(int full_value){
		if (full_value == CARD_BACK) {
			setAsset("room/card/card_back.png");
		} else if (full_value == CARD_LOSE) {
			setAsset("room/card/card_lose.png");
		} else {
			card_value = (byte) full_value;
			setAsset(getCardAsset(card_value));
		}
	}
	
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	public byte getCardValue() {
		return card_value;
	}
	
	/**
	 * Ace counts 1, two to ten count their face, jack to king count 10, and any other rank counts
	 * 0; for 0x1B the low nibble is 11, giving 10.
	 */
	public int getCardNum() {
		byte num = (byte) (card_value & 0x0F);
		switch (num) {
		case 14:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		case 9:
			return 9;
		case 10:
			return 10;
		case 11:
			return 10;
		case 12:
			return 10;
		case 13:
			return 10;
		}
		return 0;
	}

	public final static int CARD_LOSE = -2;

	public final static int CARD_BACK = -1;

	/**
	 * Suit 0 goes to getKings, and 1 to 4 go to hearts, spades, diamonds and clubs; 0x2E gives
	 * suit 2, rank 14 and the spades ace image. Negative values shift to a negative suit and fall
	 * through to the back image.
	 */
	public static String getCardAsset(int val) {
		final int type = (val >> 4);
		final byte num = (byte) (val & 0x0F);
		switch (type) {
		case 0:
			return getKings(num);
		case 1:
			return getHearts(num);
		case 2:
			return getSpades(num);
		case 3:
			return getDiamonds(num);
		case 4:
			return getClubs(num);
		}
		return "room/card/card_back.png";
	}

	/**
	 * Reads only the first three entries, so a shorter array throws
	 * ArrayIndexOutOfBoundsException. The same suit gives 2 when ranks rise by one in array order,
	 * else 1; three equal ranks give 3; anything else gives 0. {0x13,0x14,0x15} gives 2,
	 * {0x15,0x14,0x13} gives 1 because the run test needs ascending order, and {0x13,0x23,0x33}
	 * gives 3.
	 */
	public static byte getCardType(int[] cardvalues) {
		final int val0 = cardvalues[0] >> 4;
		final int val1 = cardvalues[1] >> 4;
		final int val2 = cardvalues[2] >> 4;

		final int num0 = (byte) cardvalues[0]  & 0x0F;
		final int num1 = (byte) cardvalues[1] & 0x0F;
		final int num2 = (byte) cardvalues[2] & 0x0F;

		if (val0 == val1 && val1 == val2) {
			return (byte) (((num1 - num0) == 1 && (num2 - num1) == 1) ? 2 : 1);
		}
		if ((num1 - num0) == 0 && (num2 - num1) == 0)
			return 3;
		return 0;
	}

	/**
	 * Returns the back image for every rank.
	 */
	private static String getKings(byte val) {
		switch (val) {
		case 1:
			return "room/card/card_back.png";
		case 2:
			return "room/card/card_back.png";
		}
		return "room/card/card_back.png";
	}

	/**
	 * Ranks 2 to 10 map to numbered images, 11 to 13 to j, q and k, and 14 to a; any other rank
	 * gets the back image. The other suit helpers follow the same pattern.
	 */
	private static String getHearts(byte val) {
		switch (val) {
		case 2:
			return "room/card/card_hearts_2.png";
		case 3:
			return "room/card/card_hearts_3.png";
		case 4:
			return "room/card/card_hearts_4.png";
		case 5:
			return "room/card/card_hearts_5.png";
		case 6:
			return "room/card/card_hearts_6.png";
		case 7:
			return "room/card/card_hearts_7.png";
		case 8:
			return "room/card/card_hearts_8.png";
		case 9:
			return "room/card/card_hearts_9.png";
		case 10:
			return "room/card/card_hearts_10.png";
		case 11:
			return "room/card/card_hearts_j.png";
		case 12:
			return "room/card/card_hearts_q.png";
		case 13:
			return "room/card/card_hearts_k.png";
		case 14:
			return "room/card/card_hearts_a.png";
		}
		return "room/card/card_back.png";
	}

	private static String getSpades(byte val) {
		switch (val) {
		case 2:
			return "room/card/card_spades_2.png";
		case 3:
			return "room/card/card_spades_3.png";
		case 4:
			return "room/card/card_spades_4.png";
		case 5:
			return "room/card/card_spades_5.png";
		case 6:
			return "room/card/card_spades_6.png";
		case 7:
			return "room/card/card_spades_7.png";
		case 8:
			return "room/card/card_spades_8.png";
		case 9:
			return "room/card/card_spades_9.png";
		case 10:
			return "room/card/card_spades_10.png";
		case 11:
			return "room/card/card_spades_j.png";
		case 12:
			return "room/card/card_spades_q.png";
		case 13:
			return "room/card/card_spades_k.png";
		case 14:
			return "room/card/card_spades_a.png";
		}
		return "room/card/card_back.png";
	}

	private static String getDiamonds(byte val) {
		switch (val) {
		case 2:
			return "room/card/card_diamonds_2.png";
		case 3:
			return "room/card/card_diamonds_3.png";
		case 4:
			return "room/card/card_diamonds_4.png";
		case 5:
			return "room/card/card_diamonds_5.png";
		case 6:
			return "room/card/card_diamonds_6.png";
		case 7:
			return "room/card/card_diamonds_7.png";
		case 8:
			return "room/card/card_diamonds_8.png";
		case 9:
			return "room/card/card_diamonds_9.png";
		case 10:
			return "room/card/card_diamonds_10.png";
		case 11:
			return "room/card/card_diamonds_j.png";
		case 12:
			return "room/card/card_diamonds_q.png";
		case 13:
			return "room/card/card_diamonds_k.png";
		case 14:
			return "room/card/card_diamonds_a.png";
		}
		return "room/card/card_back.png";
	}

	private static String getClubs(byte val) {
		switch (val) {
		case 2:
			return "room/card/card_clubs_2.png";
		case 3:
			return "room/card/card_clubs_3.png";
		case 4:
			return "room/card/card_clubs_4.png";
		case 5:
			return "room/card/card_clubs_5.png";
		case 6:
			return "room/card/card_clubs_6.png";
		case 7:
			return "room/card/card_clubs_7.png";
		case 8:
			return "room/card/card_clubs_8.png";
		case 9:
			return "room/card/card_clubs_9.png";
		case 10:
			return "room/card/card_clubs_10.png";
		case 11:
			return "room/card/card_clubs_j.png";
		case 12:
			return "room/card/card_clubs_q.png";
		case 13:
			return "room/card/card_clubs_k.png";
		case 14:
			return "room/card/card_clubs_a.png";
		}
		return "room/card/card_back.png";
	}
}
