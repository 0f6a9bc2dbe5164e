/*
 * A popup group that claims every hit while it is visible. When its children do not handle a
 * touch-up, it hides itself and calls onDismiss. It always reports the click as consumed.
 */
package com.tortator.surface.scene;

import android.view.MotionEvent;

import com.tortator.surface.interfaces.IHitable;

/**悬浮窗口
 * */
public class SurfacePop extends Group {
	public SurfacePop(boolean touchAble) {
		super(touchAble);
	}
	
	public SurfacePop(String img,boolean touchAble) {
		super(img,touchAble);
	}
	
	@Override
	public IHitable hit(float x, float y) {
		if (visiable) {
			return this;
		} else {
			return super.hit(x, y);
		}
	}
	
	@Override
	public boolean onClick(MotionEvent e,float deltaX, float deltaY) {
		boolean bb=super.onClick(e,deltaX, deltaY);
		if (!bb) {
			if (e.getAction()==MotionEvent.ACTION_UP) {
				visiable=false;
				onDismiss();
			}
		}
		return true;
	}
	public void onDismiss(){};
}
