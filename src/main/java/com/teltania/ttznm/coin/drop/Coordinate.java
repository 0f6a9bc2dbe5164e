package com.teltania.ttznm.coin.drop;

/**
 * 一枚下落金币的位置与每帧下落的像素数。
 */
public class Coordinate {

	public int x;
	public int y;
	public int speed;

	public Coordinate(int x, int y, int speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
	}

}
