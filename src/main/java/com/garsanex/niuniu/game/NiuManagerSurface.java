/*
 * Root renderer for a room: builds every game manager with a back reference to itself, so they
 * reach each other through its public fields, and adds ten of them to the stage. Drawing and
 * recycling are passed to the stage, and the window size goes into static fields shared by all
 * instances.
 */
package com.garsanex.niuniu.game;

import android.graphics.Canvas;

import com.teltania.ttznm.game.widget.table.RoomDisconnet;
import com.tortator.surface.BaseRenender;
import com.tortator.surface.TouchDispacher;
import com.garsanex.niuniu.NiuRoomActivity;

public class NiuManagerSurface extends BaseRenender{

	public NiuSeatMgr seatMgr;
	public NiuCardDealMgr dealMgr;
	public NiuComtipMgr comtipMgr;
	public NiuJisuanMgr jisuanMgr;
	public NiuProgressMgr niuProgressMgr;
	public RoomDisconnet roomDisconnet;
	public NiuCoinMgr coinMgr;
	public NiuActionMgr actionMgr;
	public NiuResultAnimMgr niuResultMgr;
	public NiuStartAnimMgr startAnimMgr;
	public NiuRatioMgr niuRatioMgr;
	
	public NiuRoomActivity room;
	public int roomtype;
	public static int windowWidth;
	public static int windowHigh;

	public NiuManagerSurface(NiuRoomActivity r,TouchDispacher d) {
		super(d);
		this.room = r;
		seatMgr = new NiuSeatMgr(this,true);
		dealMgr = new NiuCardDealMgr(this,true);
		jisuanMgr = new NiuJisuanMgr(true,this);
		comtipMgr = new NiuComtipMgr();
		niuProgressMgr = new NiuProgressMgr(r);
		coinMgr = new NiuCoinMgr(this);
		actionMgr = new NiuActionMgr(this);
		niuResultMgr = new NiuResultAnimMgr(this);
		niuRatioMgr = new NiuRatioMgr(r, this);
		startAnimMgr = new NiuStartAnimMgr(this);
		roomDisconnet = new RoomDisconnet();
		// niuRatioMgr is built but not added here; it works through the activity's ratio pane and
		// its own timer.
		this.stage.addSprite(jisuanMgr);
		this.stage.addSprite(dealMgr);
		this.stage.addSprite(seatMgr);
		this.stage.addSprite(comtipMgr);
		this.stage.addSprite(niuProgressMgr);
		this.stage.addSprite(startAnimMgr);
		this.stage.addSprite(roomDisconnet);
		this.stage.addSprite(niuResultMgr);
		this.stage.addSprite(coinMgr);
		this.stage.addSprite(actionMgr);
	}

	@Override
	public void onDraw(Canvas canvas, float deltaTime) {
		this.stage.drawFrame(canvas, deltaTime);
	}

	public void recycle() {
		this.stage.recycle();
	}
	
	@Override
	public void setWH(int w, int h) {
		super.setWH(w,h);
	
	}

	public void dismissLoading() {
		
	}

	@Override
	public void setWindow(int w, int h) {
		// Static, so any code can read the size without an instance; the last call wins.
		windowWidth = w;
		windowHigh = h;
	}

}
