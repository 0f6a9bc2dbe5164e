/*
 * Runs the bet-multiplier window: a timed countdown shows the activity's ratio pane, each tick
 * puts whole seconds left into the prompt, and finishing closes the pane and submits the seat
 * manager's selfRatio.
 */
package com.garsanex.niuniu.game;

import android.os.CountDownTimer;

import com.tortator.surface.scene.Group;
import com.garsanex.niuniu.NiuRoomActivity;

public class NiuRatioMgr extends Group{

	NiuRoomActivity room;
	NiuManagerSurface manager;
	public int ratio = 1;
	public MyCount myCount;
	public NiuRatioMgr(NiuRoomActivity r,NiuManagerSurface m) {
		super(false);
		this.room = r;
		this.manager = m;
	}
	
	public void conutTime(long time,long interval){
		myCount = new MyCount(time, interval);
		myCount.start();
		room.showRatioPane(true);
	}

	public void showRatioPanel(){
		
		// CountDownTimer schedules through a Handler on the creating thread's Looper, so it is
		// built on the UI thread.
		room.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				conutTime(3200,900);
			}
		});
		
	}

	public class MyCount extends CountDownTimer{
		
		long millisInFuture;
		 public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.millisInFuture = millisInFuture;
		}
		 
		@Override
		public void onFinish() {
			room.showRatioPane(false);
			//请求服务器
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					room.socket.submitRatio(manager.seatMgr.selfRatio);
				}
			}).start();
			
			myCount.cancel();
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the remaining time: 3200 ms shows 3, 2300 ms shows 2.
			final int count = (int)(millisUntilFinished/1000);
			room.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					room.tishi.setText("请选择下注倍数："+count);
				}
			});
		}
		 
	 }
}
