package com.tortator.surface.interfaces;

import android.graphics.Canvas;

/**
 * 
 * 可绘制接口
 * 
 */
public interface IDrawable {
	/**
	 * 画布循环绘制
	 * 
	 * @param canvas
	 *            画布
	 * @param deltaTime
	 *            秒
	 */
	public void drawFrame(Canvas canvas, float deltaTime);
}
