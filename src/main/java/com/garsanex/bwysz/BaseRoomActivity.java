/*
 * Base for room screens: subclasses show the battery level and clock text, and this class handles
 * touch input, room dialogs, the lottery countdown and teardown. Battery broadcasts reach
 * setBattery through BatteryReceiver as a percentage, and a handler message with what 1 reaches
 * setTimeText. Each touch goes first to a gesture detector, where a left-to-right fling opens the
 * room list, and then to the TouchDispacher, whose result is returned. exit leaves the room,
 * closes the socket, finishes the activity and frees cached bitmaps, and onDestroy unregisters the
 * battery receiver.
 */
package com.garsanex.bwysz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.teltania.ttznm.entity.RoomInfo;
import com.teltania.ttznm.game.ManagerEvent;
import com.teltania.ttznm.game.ManagerSurface;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.socket.room.RoomSockerPro;
import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.PlaySettingPop;
import com.teltania.ttznm.pop.chat.ChatMsgPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.pop.room.NewRoomBackPop;
import com.teltania.ttznm.pop.room.RoomListPop;
import com.teltania.ttznm.pop.room.RoomLotteryPop;
import com.teltania.ttznm.pop.room.RoomZuanBuyGoldPop;
import com.teltania.ttznm.pop.room.RulePop;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.surface.scene.SurfaceDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseRoomActivity extends RoomInfo
{
	public ChatMsgPop chatMsgPop;
	public ManagerEvent event;
	public ManagerSurface manager;
	public RoomSockerPro socket;
	public RoomLotteryPop lotteryPop;

	TouchDispacher disPacher;
	CanvasSurfaceView view;
	Button room_btn_to_right;
	public BatteryReceiver receiver = null;
	NewUserInfoPop uInfoPop = null;
	/**
	 * A message with what 1 carries the clock text in obj; the handler runs on the thread that
	 * created the activity.
	 */
	public Handler handler = new Handler()
	{

		public void handleMessage(Message msg) {
			String currentTime;
			switch (msg.what) {
				case 1:
					currentTime = (String) msg.obj;
					setTimeText(currentTime);
					break;

				default:
					break;
			}
		};
	};
	LotteryTimeCount lotteryTimeCount;

	public class BatteryReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			int current = intent.getExtras().getInt("level");// 获得当前电量
			int total = intent.getExtras().getInt("scale");// 获得手机总电量
			// Integer percent: level 45 of scale 100 gives 45, and level 3 of scale 4 gives 75; a
			// scale of 0 would throw ArithmeticException.
			int percent = current * 100 / total;
			setBattery(percent);

		}
	}

	/** 手势滑动 */
	final int RIGHT = 0;
	final int LEFT = 1;

	public GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 1 when the starting intent has no roomType extra.
		roomType = getIntent().getIntExtra("roomType", 1);
		gestureDetector = new GestureDetector(this, onGestureListener);
	}

	/** 从左往右滑动时显示房间列表 */
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener()
	{

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// 从左往右滑动
			if (e2.getX() - e1.getX() > 80) {
				RoomListPop roomListPop = new RoomListPop(BaseRoomActivity.this);
				roomListPop.show();
			}
			return true;
		}

	};

	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// The gesture detector sees every event, but the return value comes only from disPacher,
		// which is not assigned in this class and must be set before touches arrive.
		return disPacher.onTouchEvent(event);
	}

	public void onBackPressed() {
		showExitPop();
	}

	public void showExitPop() {
		new NewRoomBackPop(this).show();
	}

	public PlaySettingPop rplaySettingPop;

	public void showRulePop() {
		RulePop rulePop = new RulePop();
		rulePop.showAtLocation(Gravity.CENTER, 0, 0);
	}

	public void showRoomExchange() {
		new RoomZuanBuyGoldPop(this).show();
	}

	public void showRoomBuy() {
		new FastBuyGoldPop(this, false).show();
	}

	public void showSixBuy() {
		new FastBuyGoldPop(this, false).show();
	}

	public void showPlaySetting() {
		// Created once and reused, so later calls reopen the same dialog.
		if (rplaySettingPop == null) {
			rplaySettingPop = new PlaySettingPop(BaseRoomActivity.this);
		}
		rplaySettingPop.show();
	}

	public void showUserPop(final User user) {
		// Posted to the UI thread so that this method can be called from any thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				if (uInfoPop == null) {
					uInfoPop = new NewUserInfoPop(BaseRoomActivity.this);
				}
				uInfoPop.showAtLocation(Gravity.CENTER, 0, 0);
				// The same pop is reused for each user, and the user is set after it is shown.
				uInfoPop.setUser(user);
			}
		});
	}

	public void close() {
		// Hides the disconnect indicator, then leaves the room while the socket is still open, and
		// only then closes it.
		this.manager.disconnect.visiable = false;
		this.socket.leaveRoom();
		this.socket.close();
	}

	public void exit() {
		close();
		this.finish();
		SurfaceDrawable.BitmapPool.instance().freeAllCache();
	}

	protected void onDestroy() {
		stopBattery();
		super.onDestroy();
	}

	private void stopBattery() {
		// Unregistering throws if the receiver is null or was never registered; the exception is
		// swallowed so that teardown continues.
		try {
			this.unregisterReceiver(this.receiver);
		} catch (Exception es) {
		}
		try {
			handler.removeCallbacks(updateCurrentTime);
		} catch (Exception es) {

		}
	}

	public abstract void setBattery(int percent);

	public abstract void setTimeText(String currentTime);

	/** 设置抽奖圆盘剩余时间 */
	public void setLotteryTime(int time) {
		if (lotteryTimeCount != null) {
			lotteryTimeCount.cancel();
		}
		// Converts seconds to milliseconds and ticks each second; the earlier timer is cancelled
		// above, so only one timer counts down.
		lotteryTimeCount = new LotteryTimeCount(time * 1000, 1000);
		lotteryTimeCount.start();
	}

	/** 抽奖剩余时间倒计时 */
	class LotteryTimeCount extends CountDownTimer
	{
		SimpleDateFormat format;

		public LotteryTimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clearing the field means setLotteryTime has no finished timer left to cancel.
			lotteryTimeCount = null;
			manager.table.setLotteryTimeText("");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Remaining milliseconds are read as a Date and printed as mm:ss, so 125000 gives
			// 02:05; hours are dropped, so 3725 seconds also shows 02:05. The default time zone is
			// used, which shifts the minutes in zones whose offset is not a whole number of hours.
			Date date = new Date(millisUntilFinished);
			if (format == null) {
				format = new SimpleDateFormat("mm:ss");
			}
			manager.table.setLotteryTimeText(format.format(date));
		}
	}
}
