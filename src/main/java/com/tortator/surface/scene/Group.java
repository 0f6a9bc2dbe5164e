/*
 * Container sprite that draws its own bitmap and then its children in list order, so later
 * children appear on top. Hit testing and touch dispatch walk the children from last to first, and
 * the group itself counts as hit only inside the bounding box computed by layout. One touch target
 * is remembered between down and up so the release reaches the same target. The lock guards the
 * child list during drawing, adding and removing.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.tortator.surface.interfaces.IClickable;
import com.tortator.surface.interfaces.IHitable;

import java.util.ArrayList;

public class Group extends Sprite implements IClickable {

	protected final Object lock = new Object();

	public ArrayList<Sprite> children;

	/**
	 * Bounding box of the children from layout; all 0 until layout runs, so before then the
	 * group's own area matches no point.
	 */
	private float minX;
	private float maxX;
	private float minY;
	private float maxY;
	private IHitable currentTouch;
	public Paint paint;

	public Group(float sX, float sY, boolean touchAble) {
		children = new ArrayList<Sprite>();
		this.sX = sX;
		this.sY = sY;
		touchable = touchAble;
		setPosition(sX, sY);
	}

	public Group(int drawId, boolean touchAble) {
		super(drawId);
		children = new ArrayList<Sprite>();
		touchable = touchAble;
		setPosition(0, 0);
	}

	public Group(String asset, boolean touchAble) {
		super(asset);
		children = new ArrayList<Sprite>();
		touchable = touchAble;
		setPosition(0, 0);
	}

	public Group(boolean touchAble) {
		this(0, 0, touchAble);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
		if (visiable) {
			synchronized (lock) {
				for (int i = 0, size = children.size(); i < size; i++) {
					Sprite child = children.get(i);
					child.drawFrame(canvas, deltaTime);
				}
			}
		}
	}

	/**
	 * The child's index is its list slot; setPosition(0, 0) runs last, so a child is placed after
	 * it is added.
	 */
	public void addSprite(Sprite child) {
		synchronized (lock) {
			children.add(child);
			child.setIndex(children.size() - 1);
			child.setParent(this);
			child.setPosition(0, 0);
		}
	}

	public void clear() {
		synchronized (lock) {
			children.clear();
		}
	}

	public void removeSprite(int index) {
		synchronized (lock) {
			children.get(index).setParent(null);
			children.remove(index);
			// Renumbers the remaining children so each index again equals its list slot.
			for (int i = 0; i < children.size(); i++) {
				children.get(i).setIndex(i);
			}
		}
	}

	public void layout() {
		synchronized (lock) {
			// Starts at -1 so an empty group yields a box from -1 to -1 that no point falls in.
			// Example: children at (10,20) sized 30×40 and (5,50) sized 10×10 give x 5 to 40 and y
			// 20 to 60.
			float sX = -1, oX = -1, sY = -1, oY = -1;
			if (children.size() > 0) {
				sX = children.get(0).sX;
				sY = children.get(0).sY;
			}
			for (Sprite child : children) {
				if (child.sX <= sX) {
					sX = child.sX;
				}
				if (child.sX + child.width >= oX) {
					oX = child.sX + child.width;
				}

				if (child.sY <= sY) {
					sY = child.sY;
				}
				if (child.sY + child.height >= oY) {
					oY = child.sY + child.height;
				}
			}
			minX = sX;
			minY = sY;
			maxX = oX;
			maxY = oY;
		}
	}

	public ArrayList<Sprite> getChildren() {
		return children;
	}

	@Override
	public IHitable hit(float x, float y) {
		IHitable hit = null;
		if (touchable) {
			for (int i = children.size() - 1; i >= 0; i--) {
				Sprite child = children.get(i);
				if (child.visiable && (hit = child.hit(x, y)) != null) {
					return hit;
				}
			}
			if (x >= minX && x < maxX && y >= minY && y < maxY) {
				hit = this;
			}
		}
		return hit;
	}

	@Override
	public boolean onClick(MotionEvent e, float x, float y) {
		boolean isClick = true;
		int size = children.size();
		for (int i = size - 1; i >= 0; i--) {
			Sprite child = children.get(i);
			IHitable target = child.hit(x, y);
			switch (e.getAction()) {
				case MotionEvent.ACTION_UP:
					// A pending touch-up goes to the target that got the touch-down, wherever the
					// finger is released, and ends the dispatch.
					if (currentTouch != null) {
						currentTouch.onTouchUp(x, y);
						currentTouch = null;
						return isClick;
					}
					break;
			}
			if (target != null) {
				// Nested groups handle the event themselves and their result is returned.
				if (target instanceof Group) {
					isClick = ((Group) target).onClick(e, x, y);
				} else {
					switch (e.getAction()) {
						case MotionEvent.ACTION_DOWN:
							currentTouch = target;
							currentTouch.onTouchDown(x, y);
							break;
						case MotionEvent.ACTION_MOVE:
							if (currentTouch != null) {
								currentTouch.onTouchMove(x, y);
							}
							break;
						case MotionEvent.ACTION_UP:
							if (currentTouch != null) {
								currentTouch.onTouchUp(x, y);
								currentTouch = null;
							}
							break;
						default:
							break;
					}
				}
				return isClick;
			}
		}
		// False when no child is under the point.
		return false;
	}

	public void setTouchAble(boolean canTouch) {
		touchable = canTouch;
	}

	@Override
	public void recycle() {
		for (Sprite sprite : children) {
			sprite.recycle();
		}
	}
}
