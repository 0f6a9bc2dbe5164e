/*
 * Holds one start animation sprite at a fixed offset and forwards startAnim to it.
 */
package com.garsanex.niuniu.game;

import com.tortator.surface.scene.Group;
import com.garsanex.niuniu.widget.NiuStartAnimSprite;

public class NiuStartAnimMgr extends Group{

	NiuManagerSurface manager;
	NiuStartAnimSprite animSprite;
	public NiuStartAnimMgr(NiuManagerSurface sur) {
		super(false);
		animSprite = new NiuStartAnimSprite(sur);
		this.addSprite(animSprite);
		animSprite.setPosition(320, 82);
	}
	
	public void startAnim(){
		animSprite.startAnim();
	}
}
