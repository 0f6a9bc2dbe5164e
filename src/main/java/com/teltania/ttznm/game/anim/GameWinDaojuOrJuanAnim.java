/*
 * An empty popup that only passes touchAble on to SurfacePop.
 */
package com.teltania.ttznm.game.anim;

import com.tortator.surface.scene.SurfacePop;

public class GameWinDaojuOrJuanAnim extends SurfacePop {

	public GameWinDaojuOrJuanAnim(boolean touchAble) {
		super(touchAble);
	}

}
