/*
 * One winner entry from a round result: name, title, winnings.
 */
package com.teltania.ttznm.entity;

public class DiceResultPlayer
{
	public String name;
	public String title;
	public int winMoney;
}
