/*
 * Holds three mini card slots 24 pixels apart; reset clears their images, and BaseUser.toolChange
 * matches lastValue against its own cards.
 */
package com.teltania.ttznm.game.widget;

import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

public class ChangeCardGroup extends Group {
	public int lastValue;

	public ChangeCardGroup(boolean touchAble) {
		super(touchAble);
	}

	public void initChild() {
		for (int g = 0; g < 3; g++) {
			MinicardSprite cc = new MinicardSprite(-1);
			addSprite(cc);
			cc.setPosition(g * 24, 0);
		}
	}

	public void reset() {
		for (Sprite sprite : children) {
			sprite.setDrableId(-1);
		}
	}
}
