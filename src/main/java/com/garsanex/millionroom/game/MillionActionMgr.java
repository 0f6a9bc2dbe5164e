/*
 * Overlay that shows "waiting for result", "waiting for next game" and a seconds countdown between
 * rounds. conutTime puts the room in the waiting-for-next-game state and sets roomStatus to 2. It
 * then starts a CountDownTimer whose ticks update the text and whose finish begins the next round
 * and deals its cards. Each waiting state also hides the table's betting controls. nextGameBegin
 * and reset hide every sprite, and reset also cancels any running timer.
 */
package com.garsanex.millionroom.game;

import android.os.CountDownTimer;

import com.teltania.ttznm.game.widget.TextSprite;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

public class MillionActionMgr extends Group {

	public TextSprite count_down;
	public Sprite wait_result;
	public Sprite wait_nextgame;
	public MillionRoomActivity room;
	public MillionActionMgr(MillionManagerSurface manager, MillionRoomActivity room) {
		super(true);
		// manager must be set before init() runs, because later calls reach tableCardMgr,
		// resultMgr and tableMgr through it.
		this.manager = manager;
		this.room = room;
		init();
	}
	public MillionManagerSurface manager;
	
	
	
	public MyCount myCount;
	
	
	
	
	public class MyCount extends CountDownTimer{
		long millisInFuture;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.millisInFuture = millisInFuture;
		}

		@Override
		public void onFinish() {
			myCount.cancel();
			// Order matters: nextGameBegin clears the chips, cards, results and table before
			// dealCard starts animating the new round.
			room.manager.millionActionMgr.nextGameBegin();
			room.manager.dealMgr.dealCard();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 9500 ms left shows "9" and the last second
			// shows "0".
			count_down.setText(millisUntilFinished/1000+"");
		}
		
	}
	private void init(){
		// The whole group starts hidden and stays that way until waitResult or waitNextGame is
		// called.
		visiable = false;
		count_down = new TextSprite("",30,0xffffffff);
		wait_result = new Sprite(R.drawable.new_million_wait_result);
		wait_nextgame = new Sprite(R.drawable.new_million_wait_next_game);
		
		count_down.visiable =false;
		
		children.add(wait_result);
		children.add(wait_nextgame);
		children.add(count_down);
		
		wait_result.setPosition(413, 635);
		wait_nextgame.setPosition(413, 635);
		count_down.setPosition(720, 674);
	}
	public void waitResult(){
		visiable = true;
		wait_result.visiable = true;
		wait_nextgame.visiable = false;
		count_down.visiable = false;
		room.manager.tableMgr.isShowAddGroup(false);
	}
	public void waitNextGame(){
		visiable = true;
		wait_result.visiable = false;
		wait_nextgame.visiable = true;
		count_down.visiable = true;
		room.manager.tableMgr.isShowAddGroup(false);
		
	}
	public void nextGameBegin(){
		visiable = false;
		wait_result.visiable = false;
		wait_nextgame.visiable = false;
		count_down.visiable = false;
		room.manager.chips.clear();
		
		manager.tableCardMgr.reset();
		manager.resultMgr.reset();
		manager.tableMgr.reset();
		
		
	}
	/**
	 * time is the total countdown and deTime the tick interval, both in milliseconds as
	 * CountDownTimer expects.
	 */
	public void conutTime(long time,long deTime){
		room.manager.millionActionMgr.waitNextGame();
		// status: waiting for the next game
		room.roomStatus = 2;
		myCount = new MyCount(time,deTime);
		myCount.start();
	}
	public void reset(){
		visiable = false;
		wait_result.visiable = false;
		wait_nextgame.visiable = false;
		count_down.visiable = false;
		// The sprites are hidden right away, but the timer is cancelled on the UI thread. Setting
		// myCount to null lets a later reset skip the cancel.
		room.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (myCount!=null) {
					myCount.cancel();
					myCount = null;
					
				}
				
			}
		});
	}
}
