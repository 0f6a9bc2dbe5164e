/*
 * Text sprite in pale yellow 17-point text, drawn over a background image placed at (-offsetX,
 * -offsetY) from the text anchor.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

public class OutMoneyText extends TextSprite{
	
	private float bg_dX;
	private float bg_dY;
	
	public OutMoneyText(String asset, float offsetX, float offsetY)
	{
		super();
		setAsset(asset);
		bg_dX = offsetX;
		bg_dY = offsetY;
		color = Color.argb(255, 253, 250, 133);;
		size = 17;
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float t)
	{
		// Text shorter than two characters, such as "0", hides the sprite.
		if(text == null || text.length() < 2)
			visiable = false;
		if(visiable && bmp != null)
		{
			canvas.drawBitmap(bmp, sX - bg_dX, sY - bg_dY, null);
		}
		super.drawFrame(canvas, t);
	}
	
}
