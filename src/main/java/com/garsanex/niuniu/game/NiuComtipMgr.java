/*
 * Holds one tip sprite at a fixed screen point. showComtip hands it the text, 350 and the showLeft
 * flag, and dismiss hides it.
 */
package com.garsanex.niuniu.game;

import com.tortator.surface.scene.Group;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.widget.NiuComtipSprite;

public class NiuComtipMgr extends Group {

	public NiuComtipSprite comtip;
	public NiuComtipMgr(){
		super(false);
		comtip = new NiuComtipSprite(R.drawable.niu_comtip_bg);
		addSprite(comtip);
		comtip.setPosition(446f, 410f);
	}
	
	public void showComtip(String text,boolean showLeft){
		comtip.setMesureText(text,350,showLeft);
	}
	
	public void dismiss(){
		comtip.visiable = false;
	}

}
