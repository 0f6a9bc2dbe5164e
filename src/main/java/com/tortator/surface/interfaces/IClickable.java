/*
 * Takes a touch event with coordinates that TouchDispacher has already mapped into scene space,
 * and returns whether it was handled.
 */
package com.tortator.surface.interfaces;

import android.view.MotionEvent;

public interface IClickable {
	public boolean onClick(MotionEvent e, float x, float y);
}
