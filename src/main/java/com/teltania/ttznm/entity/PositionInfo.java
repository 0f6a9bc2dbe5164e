/*
 * Groups a center point, tolerance, chip width and base coordinates from the constructor. top,
 * bottom and left stay 0 until assigned elsewhere.
 */
package com.teltania.ttznm.entity;

public class PositionInfo {
	public int top;
	public int bottom;
	public int left;
	public int centX, centY;
	public int tolerance, chipW;
	public int baseX, baseY;

	public PositionInfo(int centx, int centy, int tolerance, int chipW,
			int baseX, int baseY) {
		this.centX = centx;
		this.centY = centy;
		this.tolerance = tolerance;
		this.chipW = chipW;
		this.baseX = baseX;
		this.baseY = baseY;
	}
}
