/*
 * Bet-area background button whose asset name is replaced by the class name plus the area number.
 * For example, number 2 gives "MillionChipareaBg2", so each area gets a distinct asset.
 */
package com.garsanex.million.game.widget;

import com.tortator.surface.scene.PaintButton;

/**
 * 下注区域背景
 * 
 */
public class MillionChipareaBg extends PaintButton {

	public static final String TAG = MillionChipareaBg.class.getSimpleName();

	public MillionChipareaBg(int drawId,int number) {
		super(drawId);
		asset = TAG+number;
		setBitmap(bmp);
	}

	public MillionChipareaBg(String resourceName,int number) {
		super(resourceName);
		asset = TAG+number;
		setBitmap(bmp);
	}
	

}
