/*
 * Yellow, size-22, non-bold text sprite placed with background offsets. It hides itself once its
 * text is null, and setText makes it visible again.
 */
package com.garsanex.million.game.widget;

import android.graphics.Canvas;
import android.graphics.Color;

public class MillionOutMoneyText extends MillionTextSprite {
	public MillionOutMoneyText(String asset, float bg_dX,float bg_dY) {
		super(bg_dX, bg_dY);
		setAsset(asset);
		color = Color.YELLOW;
		size = 22;
		isBold = false;
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if(text == null)
			visiable = false;
		super.drawFrame(canvas, deltaTime);
	}
	
}
