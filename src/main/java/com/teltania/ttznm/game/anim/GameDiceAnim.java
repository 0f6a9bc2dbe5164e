/*
 * Popup that plays a coin-to-purse animation for about three seconds, then calls
 * GameResultMgr.showPopRes. start scatters 40 coin sprites at random points and arms their move
 * toward the purse. drawFrame reveals more coins over time, layered between two purse images. end,
 * reached by timeout or by dismissal while running, hides the popup and shows the result.
 */
package com.teltania.ttznm.game.anim;

import android.graphics.Canvas;

import com.teltania.ttznm.game.GameResultMgr;
import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.SurfacePop;

import java.util.ArrayList;

public class GameDiceAnim extends SurfacePop{
	private boolean startFlag;
	private final float ANIM_TIME = 3.0f;
	
	private float delta = 0.0f;
	private float deltaGold = 0.0f;
	private GameResultMgr resMgr;
	private ArrayList<GoldSprite> goldes;

	private Sprite bg;
	private Sprite bg2;

	private int index;

	public GameDiceAnim(GameResultMgr resMgr) {
		super(true);
		visiable = false;
		this.resMgr = resMgr;
		goldes = new ArrayList<GoldSprite>();
		bg = new Sprite("room/anim/game_tx_purse1.png");
		bg2 = new Sprite("room/anim/game_tx_purse2.png");
		initGolds();
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if(startFlag){
			delta += deltaTime;
			// bg2 is drawn first and bg last, so the revealed coins appear between the two purse
			// images.
			bg2.drawFrame(canvas, deltaTime);
			int size = goldes.size();
			deltaGold += deltaTime;
			// Each time more than 0.1 s has built up, two more coins are revealed. Starting from
			// the 10 set by start, all 40 show after 15 such steps.
			if(deltaGold > 0.1f){
				index += 2;
				deltaGold = 0;
			}
			if (index >= size) {
				index = size;
			}
			for (int i = 0; i < index; i++) {
				GoldSprite gold = goldes.get(i);
				gold.drawFrame(canvas, deltaTime);
			}
			bg.drawFrame(canvas, deltaTime);
			if(delta >= ANIM_TIME){
				end();
			}
		}
	}
	public void start() {
		startFlag = true;
		visiable = true;
		index = 10;
		delta = 0.0f;
		// Coins get their random starting spots here, then setDealXY gives each a target and
		// restarts its move timer.
		this.resetPositions();
		this.setDealXY();
		SoundManager.play("audio/game/g_static_gold.ogg");
	}
	public void end(){
		startFlag = false;
		visiable = false;
		index = 0;
		delta = 0;
		resMgr.showPopRes();
	}
	public boolean isStart()
	{
		return startFlag;
	}
	
	private void initGolds(){
		for (int i = 0; i < 40; i++) {
			// Adding 0.5 before truncating picks index 0 or 1 of RESULT_GOLD with about equal
			// odds: 0.3 becomes 0 and 0.7 becomes 1.
			int x = (int)(Math.random() + 0.5);
			goldes.add(new GoldSprite(ResConst.RESULT_GOLD[x]));
		}
	}
	
	private void resetPositions(){
		bg.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] + 20);
		bg2.setPosition(RoomPos.seat_x[4], RoomPos.seat_y[4] - 60);
		for (GoldSprite gold : goldes) {
			gold.resetPosition(getGoldX(), getGoldY());
		}
	}
	
	private void setDealXY(){
		for (GoldSprite gold : goldes) {
			gold.setDealAnim((float) (RoomPos.seat_x[4] + 50) + (float) (50 * Math.random()), RoomPos.seat_y[4] + 10);
		}
	}
	
	private float getGoldX(){
		return RoomPos.seat_x[4] + (float) (150 * Math.random());
	}
	private float getGoldY(){
		return 20 + (float) (60 * Math.random());
	}

	@Override
	public void onDismiss() {
		// Ending only while running keeps dismissal of an idle popup from calling showPopRes.
		if(this.startFlag){
			end();
		}
	}
}
