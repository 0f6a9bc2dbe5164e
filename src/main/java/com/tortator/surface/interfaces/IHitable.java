/*
 * Hit test that returns the object found at a point, plus callbacks for touch down, move and up.
 */
package com.tortator.surface.interfaces;

public interface IHitable {
	public IHitable hit(float x, float y);

	public void onTouchDown(float x, float y);

	public void onTouchMove(float x, float y);

	public void onTouchUp(float x, float y);
}
