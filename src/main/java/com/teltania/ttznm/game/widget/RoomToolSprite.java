/*
 * White 12-point text sprite that starts at "0" and draws a background image behind it.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

public class RoomToolSprite extends TextSprite{
	private float bg_dX;
	private float bg_dY;
	
	public RoomToolSprite(String asset, float offsetX, float offsetY)
	{
		super();
		setAsset(asset);
		bg_dX = offsetX;
		bg_dY = offsetY;
		color = Color.WHITE;
		size = 12;
		text = "0";
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float t)
	{
		if(visiable && bmp != null)
		{
			// The background uses the offsets as absolute canvas coordinates, not relative to sX
			// and sY.
			canvas.drawBitmap(bmp, bg_dX, bg_dY, null);
		}
		super.drawFrame(canvas, t);
	}
}
