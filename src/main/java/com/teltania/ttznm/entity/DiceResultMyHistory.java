/*
 * One row of the player's own bet results for a round.
 */
package com.teltania.ttznm.entity;

public class DiceResultMyHistory
{
	public String winName;
	public String odds;
	public int downMoney;
	public int winMoney;
}
