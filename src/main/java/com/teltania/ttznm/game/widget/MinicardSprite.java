/*
 * Draws only the top-left part of its bitmap, half the width and 1/1.9 of the height: a 100 by 190
 * image shows 50 by 100.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class MinicardSprite extends Sprite
{
	public MinicardSprite(int drawId)
	{
		super(drawId);
	}

	@Override
	public void drawFrame(Canvas canvas, float t)
	{
		if(!visiable || bmp == null) return;
		
		canvas.save();
		canvas.clipRect(sX, sY, sX + width / 2f, sY + height / 1.9f);
		canvas.drawBitmap(bmp, sX, sY, null);
		canvas.restore();
	}
}
