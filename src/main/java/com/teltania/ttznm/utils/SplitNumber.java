/*
 * Splits a win amount into its decimal digits for display.
 */
package com.teltania.ttznm.utils;

/**
 * 分裂数字
 * 
 */
public class SplitNumber {

	public static int[] getNumbers(int allWin) {
		int[] numbers = null;
		if (allWin < 10) {
			numbers = new int[] { allWin };
		} else if (allWin == 10) {
			numbers = new int[] { 1, 0 };
		} else if (10 < allWin && allWin < 100) {
			String number = new String(allWin + "");
			numbers = new int[] { allWin / 10,
					Integer.parseInt(number.substring(number.length() - 1)) };
		} else if (allWin >= 100) {
			String number = new String(allWin + "");
			numbers = new int[] {
					Integer.parseInt(number.substring(0, number.length() - 2)),
					Integer.parseInt(number.substring(1, number.length() - 1)),
					Integer.parseInt(number
							.substring(2, number.length() + 0)) };
		}
		return numbers;
	}
}
