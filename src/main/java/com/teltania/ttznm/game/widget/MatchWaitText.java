/*
 * Text sprite in white 25-point plain text, drawn over a background image placed at (-offsetX,
 * -offsetY) from the text anchor.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

public class MatchWaitText extends TextSprite
{
	private float bg_dX;
	private float bg_dY;
	
	public MatchWaitText(int drawabaleId, float offsetX, float offsetY)
	{
		super();
		setDrableId(drawabaleId);
		bg_dX = offsetX;
		bg_dY = offsetY;
		color = Color.WHITE;
		size = 25;
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float t)
	{
		// A null text hides the sprite, background included.
		if(text == null)
			visiable = false;
		if(visiable && bmp != null)
		{
			canvas.drawBitmap(bmp, sX - bg_dX, sY - bg_dY, null);
		}
		super.drawFrame(canvas, t);
	}
}
