package com.tortator.surface.interfaces;

import com.tortator.surface.scene.Sprite;

/**
 * 独立于 hitable记作
 * 
 */
public interface IClickListener {
	/**
	 * 点击回调
	 * 
	 * @param sprite
	 *            点击对象
	 */
	public void onCLick(Sprite sprite);

}
