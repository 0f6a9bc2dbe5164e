/*
 * Sends touches to the scene root after mapping screen coordinates into design coordinates, by
 * undoing BaseRenender's offset and then its scale.
 */
package com.tortator.surface;

import android.view.MotionEvent;

import com.tortator.surface.interfaces.IClickable;
import com.tortator.surface.scene.Group;

/**
 * 
 * 触笔事件分配器
 * 
 */
public class TouchDispacher {
	private IClickable clickable;
	private int statusH = 0;

	public TouchDispacher() {
	}

	public TouchDispacher(int statusH) {
		this.statusH = statusH;
	}

	public boolean onTouchEvent(MotionEvent e) {
		float x = transformX(e.getX());
		float y = transformY(e.getY());
		// Returns false when no group has been set.
		return clickable != null ? clickable.onClick(e, x, y) : false;
	}

	private float transformX(float x) {
		x -= BaseRenender.dX;
		x /= BaseRenender.radio;
		return x;
	}

	/**
	 * statusH is subtracted after scaling, so it is in design units. For example, dY 0, radio 2,
	 * statusH 20 and y 300 give 150 - 20 = 130.
	 */
	private float transformY(float y) {
		y -= BaseRenender.dY;
		y /= BaseRenender.radio;
		y -= statusH;
		return y;
	}

	public void setTouchGroup(Group group) {
		clickable = group;
	}
}
