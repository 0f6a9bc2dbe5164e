/*
 * Plain group that passes touchability through and adds no behaviour.
 */
package com.garsanex.million.game.widget;

import com.tortator.surface.scene.Group;

public class SelfChipGroup extends Group {

	public SelfChipGroup(boolean touchAble) {
		super(touchAble);
	}

}
