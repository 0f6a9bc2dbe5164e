/*
 * Base sprite that can belong to a Group. When a parent is set, setPosition treats coordinates as
 * offsets from the parent's sX and sY. The touch handlers do nothing, so subclasses override only
 * the ones they need.
 */
package com.tortator.surface.scene;

public class Sprite extends SurfaceDrawable {
	protected int childIndex = -1;
	protected Group parent;

	protected void setParent(Group group) {
		parent = group;
	}

	protected void setIndex(int index) {
		childIndex = index;
	}

	public Sprite(int mDrawable, int w, int h) {
		super(mDrawable, w, h);
	}

	public Sprite(int drawable) {
		super(drawable);
	}

	public Sprite(String asset) {
		super(asset);
	}

	public Sprite() {
	}

	public void setPosition(float x, float y) {
		if (parent == null) {
			super.setPosition(x, y);
		} else {
			super.setPosition(parent.sX + x, parent.sY + y);
		}
	}

	@Override
	public void onTouchDown(float x, float y) {
	}

	@Override
	public void onTouchMove(float x, float y) {
	}

	@Override
	public void onTouchUp(float x, float y) {
	}

}
