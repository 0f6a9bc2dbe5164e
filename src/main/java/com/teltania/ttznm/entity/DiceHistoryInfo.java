package com.teltania.ttznm.entity;

/**
 * 骰子走势的一局：两颗骰子点数（1..6）、总点数文字、大小。
 */
public class DiceHistoryInfo {

	private int dice1;
	private int dice2;
	private String num;		// 如 "7点"
	private String da_xiao;	// "大" 或 "小"

	public int getDice1() {
		return dice1;
	}

	public void setDice1(int dice1) {
		this.dice1 = dice1;
	}

	public int getDice2() {
		return dice2;
	}

	public void setDice2(int dice2) {
		this.dice2 = dice2;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getDa_xiao() {
		return da_xiao;
	}

	public void setDa_xiao(String da_xiao) {
		this.da_xiao = da_xiao;
	}

}
