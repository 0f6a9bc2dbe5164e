/*
 * Runs a card-game room screen: it lays out the room's fixed widgets over a canvas surface, opens
 * the room socket on a worker thread and routes button taps to popups. Room entry results come
 * back through onEnterOK or onEnterFail, which switch to the UI thread before touching views or
 * the hall socket. The surface manager, socket, event manager, popups and the timer handler are
 * shared with the base room class. Lifecycle methods pair the wake lock (acquired in onResume,
 * released in onPause) and carry a lottery popup across a stop and restart through the status
 * flag.
 */
package com.garsanex.bwysz;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.GameResult;
import com.teltania.ttznm.entity.RoomInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.ManagerEvent;
import com.teltania.ttznm.game.ManagerSurface;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.net.socket.room.RoomReader;
import com.teltania.ttznm.net.socket.room.RoomSockerPro;
import com.teltania.ttznm.pay.PayUtil;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.RechargeCenterPop;
import com.teltania.ttznm.pop.chat.ChatMsgPop;
import com.teltania.ttznm.pop.hall.BroadPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.pop.room.NewResultPop;
import com.teltania.ttznm.pop.room.NewRoomBackPop;
import com.teltania.ttznm.pop.room.RoomDiandangPop;
import com.teltania.ttznm.pop.room.RoomListPop;
import com.teltania.ttznm.pop.room.RoomLotteryPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.sound.SoundManager;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.util.LogUtil;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz_new.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The room activity itself; it also handles its own button clicks, matching view ids against the
 * constants below.
 */
public class ActGameLand extends BaseRoomActivity implements View.OnClickListener {

	// view ids of the room buttons
	public static final int BACK = 5;
	/**
	 * The values 0 to 6 are distinct, so each onClick case matches exactly one widget.
	 */
	public static final int BROAD = 2;
	public static final int CHAT = 6;
	public static final int DIANDANG = 0;
	public static final int LOTTERY = 3;
	public static final int RIGHT = 4;
	public static final int SHOP = 1;

	public Button back;
	public TextView battery;
	public TextView broad;
	public Button chat;
	public Button diandangBtn;
	public Button lotteryBtn;
	public Button shop;
	public TextView timePaint;
	public int friendUid = 0;
	private String ip = "";
	/**
	 * Placeholder only: onCreate always overwrites it with the intent extra, whose default is
	 * 18701.
	 */
	private int port = 18700;
	public int roomid = 0;

	public View room_type;
	public View total_bg;
	public TextView total;
	/**
	 * Set by onStop when it dismisses an open lottery popup; onRestart reads it to reopen that
	 * popup and then clears it.
	 */
	public boolean status = false;
	public TextView wait_next;
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Acquired in onResume and released in onPause, so the lock is held only while the room is
		// in the foreground.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		setContentView(R.layout.activity_room);

		FrameLayout room = (FrameLayout) findViewById(R.id.room);
		// initRoomGroup builds its views with GameApp.instance().currentAct as the Context.
		GameApp.instance().currentAct = this;
		initRoomGroup(room);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Intent intent = getIntent();
		ip = intent.getStringExtra("ip");
		roomType = intent.getIntExtra("roomType", 1);
		port = intent.getIntExtra("port", 18701);
		friendUid = intent.getIntExtra("friendUid", 0);
		roomid = intent.getIntExtra("roomid", 0);
		view = (CanvasSurfaceView) findViewById(R.id.surface);
		disPacher = new TouchDispacher();
		// The surface view renders through this manager, and taps reach it via the shared touch
		// dispatcher.
		manager = new ManagerSurface(this, disPacher);

		view.setRender(manager);

		// The socket is opened off the UI thread; event is only created after open() returns, so
		// it stays null until then.
		new Thread(new Runnable() {
			@Override
			public void run() {
				socket = new RoomSockerPro(ActGameLand.this, ip, port, new RoomReader(ActGameLand.this));
				socket.open();
				event = new ManagerEvent(ActGameLand.this, socket);
			}
		}).start();

		initBatteryReceiver();
		initCurrentTime();
		// On a first visit the right-edge button is clicked automatically after 1.5 seconds,
		// opening the room list popup.
		if(SharedPreferenceUtil.IsFrist_Hall()){
			room_btn_to_right.postDelayed(new Runnable() {
				@Override
				public void run() {
					room_btn_to_right.performClick();
				}
			}, 1500);
		}
		
		
	}

	/**
	 * Builds the fixed overlay: background art, the buttons wired to onClick, the marquee, battery
	 * and clock labels, and the hidden total and wait-next labels.
	 */
	private void initRoomGroup(FrameLayout root) {

		View table = new View(GameApp.instance().currentAct);
		table.setBackgroundResource(R.drawable.new_gameroom_table);
		BaseCommond.setPositionAndWH(root, table, 1066, 525, 115, 143, true);

		View gril = new View(GameApp.instance().currentAct);
		gril.setBackgroundResource(R.drawable.new_gameroom_gril);
		BaseCommond.setPositionAndWH(root, gril, 175, 200, 552, 17, true);

		diandangBtn = new Button(GameApp.instance().currentAct);
		diandangBtn.setBackgroundResource(R.drawable.new_gameroom_diandang);
		diandangBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		diandangBtn.setId(DIANDANG);
		diandangBtn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, diandangBtn, 65, 69, 1193, 7, true);

		shop = new Button(GameApp.instance().currentAct);
		shop.setBackgroundResource(R.drawable.new_gameroom_recharge);
		shop.setOnTouchListener(GameApp.instance().getTouchListener());
		shop.setId(SHOP);
		shop.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, shop, 65, 69, 1103, 7, true);

		View broadcast_bg = new View(this);
		broadcast_bg.setBackgroundResource(R.drawable.hall_bottom_broad_bg);
		BaseCommond.setPositionAndWH(root, broadcast_bg, 834, 45, 223, 2, true);

		broad = new TextView(this);
		broad.setGravity(Gravity.CENTER);
		broad.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee scroll forever; setSelected(true) is what lets it
		// start scrolling.
		broad.setMarqueeRepeatLimit(-1);
		broad.setSelected(true);
		broad.setSingleLine();
		broad.setOnClickListener(this);
		broad.setId(BROAD);
		BaseCommond.setPositionAndWH(root, broad, 700, 45, 286, 2, 25, true);

		lotteryBtn = new Button(GameApp.instance().currentAct);
		lotteryBtn.setBackgroundResource(R.drawable.new_gameroom_lottery);
		lotteryBtn.setOnTouchListener(GameApp.instance().getTouchListener());
		lotteryBtn.setId(LOTTERY);
		// Starts invisible, so the lottery button cannot be tapped until other room code shows it.
		lotteryBtn.setVisibility(View.INVISIBLE);
		lotteryBtn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, lotteryBtn, 89, 91, 1191, 343, true);

		back = new Button(GameApp.instance().currentAct);
		back.setBackgroundResource(R.drawable.new_gameroom_back);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		back.setId(BACK);
		back.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, back, 72, 65, 15, 3, true);

		// 电池
		View battery_bg = new Button(GameApp.instance().currentAct);
		battery_bg.setBackgroundResource(R.drawable.new_gameroom_battery);
		BaseCommond.setPositionAndWH(root, battery_bg, 84, 44, 115, 3, true);

		timePaint = new TextView(this);
		timePaint.setGravity(Gravity.CENTER);
		timePaint.setTextColor(Color.WHITE);
		timePaint.setSingleLine();
		BaseCommond.setPositionAndWH(root, timePaint, 84, 44, 113, 42, 22, true);

		battery = new TextView(this);
		battery.setGravity(Gravity.CENTER);
		// Placeholder until the battery receiver reports a level through setBattery.
		battery.setText("100%");
		battery.setTextColor(Color.WHITE);
		battery.setSingleLine();
		BaseCommond.setPositionAndWH(root, battery, 84, 44, 113, 3, 25, true);

		room_btn_to_right = new Button(GameApp.instance().currentAct);
		room_btn_to_right.setBackgroundResource(R.drawable.new_gameroom_right);
		room_btn_to_right.setOnTouchListener(GameApp.instance().getTouchListener());
		room_btn_to_right.setId(RIGHT);
		room_btn_to_right.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, room_btn_to_right, 24, 39, 0, 340, true);

		chat = new Button(GameApp.instance().currentAct);
		chat.setBackgroundResource(R.drawable.new_gameroom_chat);
		chat.setOnTouchListener(GameApp.instance().getTouchListener());
		chat.setId(CHAT);
		chat.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, chat, 64, 69, 30, 631, true);

		View left_text_bg = new View(this);
		left_text_bg.setBackgroundResource(R.drawable.new_gameroom_xiazhu_bg);
		BaseCommond.setPositionAndWH(root, left_text_bg, 256, 48, 306, 69, true);

		View right_text_bg = new View(this);
		right_text_bg.setBackgroundResource(R.drawable.new_gameroom_xiazhu_bg);
		BaseCommond.setPositionAndWH(root, right_text_bg, 256, 48, 719, 69, true);

		View logo = new View(this);
		logo.setBackgroundResource(R.drawable.new_gameroom_logo);
		BaseCommond.setPositionAndWH(root, logo, 350, 114, 463, 274, true);

		total_bg = new View(this);
		total_bg.setBackgroundResource(R.drawable.new_gameroom_total_chip_bg);
		total_bg.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, total_bg, 182, 36, 549, 202, true);

		total = new TextView(this);
		total.setGravity(Gravity.CENTER_VERTICAL);
		total.setTextColor(Color.argb(255, 253, 250, 133));
		total.setSingleLine();
		total.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, total, 182, 36, 590, 202, 25, true);

		room_type = new View(this);
		BaseCommond.setPositionAndWH(root, room_type, 69, 23, 572, 282, true);
		// Uses the static RoomInfo.roomType, because the intent's roomType has not been read yet
		// at this point in onCreate.
		setRoomType(RoomInfo.roomType);

		wait_next = new TextView(this);
		wait_next.setBackgroundResource(R.drawable.new_gameroom_wait_next_bg);
		wait_next.setGravity(Gravity.CENTER);
		wait_next.setTextColor(Color.WHITE);
		wait_next.setPadding(0, 0, 0, 0);
		wait_next.setText("等待下一局开始...");
		BaseCommond.setPositionAndWH(root, wait_next, 437, 42, 421, 605, 20, true);
		setNextVisiable(false);

	}

	/**
	 * Picks the room-level badge: 1, 2, 3, 4, 11 and 31 each have their own drawable, and any
	 * other value leaves the badge background unchanged.
	 */
	public void setRoomType(int Type) {

		switch (Type) {
		case 1:
			room_type.setBackgroundResource(R.drawable.new_room_chuji);
			break;
		case 2:
			room_type.setBackgroundResource(R.drawable.new_room_zhongji);
			break;
		case 3:
			room_type.setBackgroundResource(R.drawable.new_room_gaoji);
			break;
		case 4:
			room_type.setBackgroundResource(R.drawable.new_room_rich);
			break;
		case 11:
			room_type.setBackgroundResource(R.drawable.new_room_tool);
			break;
		case 31:
			room_type.setBackgroundResource(R.drawable.new_room_private);
			break;

		default:
			break;
		}

	}

	/**
	 * Called once the room is entered; the loading overlay is dismissed on the calling thread and
	 * the pending friend uid is cleared.
	 */
	public void onEnterOK() {
		manager.dismissLoading();
		friendUid = 0;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Tells the hall socket the current room type and the host joined to the port with
				// a colon, for example the host followed by ":18701".
				GameApp.instance().hallSoc.updateLocal(roomType, ip + ":" + port);
				if (SharedPreferenceUtil.getYinyueValue() && !MusicMgr.isRoomPlay()) {
					MusicMgr.playRoom();
				}
			}
		});
		
	}

	public void onSurfaceChanged() {
	}

	public boolean canAllin() {
		return true;
	}

	/**
	 * Shows the failure text in a tip popup; when it is dismissed, the hall location is reset to
	 * type 0 and an empty address before leaving.
	 */
	public void onEnterFail(final String msg) {
		LogUtil.e("enter room parse fail");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new CommTipPop(ActGameLand.this, msg, false, new Runnable() {
					@Override
					public void run() {
						GameApp.instance().hallSoc.updateLocal(0, "");
						exit();
					}
				}).showAtLocation(Gravity.CENTER, 0, 0);
			}
		});

	}

	protected void onResume() {

		super.onResume();
		wakeLock.acquire();
		SoundManager.soundResume();
		if (SharedPreferenceUtil.getYinyueValue() && !MusicMgr.isRoomPlay()) {
			MusicMgr.playRoom();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (rplaySettingPop != null) {
			rplaySettingPop.dismiss();
			rplaySettingPop = null;
		}
	}

	protected void onPause() {
		super.onPause();
		wakeLock.release();
		SoundManager.soundStop();
		MusicMgr.clearRoom();
	}


	/**
	 * Result popups are built on the UI thread because this can be called from the socket side.
	 */
	public void showResultPop(final GameResult result) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new NewResultPop(ActGameLand.this).show(result);
			}
		});

	}

	/**
	 * Clears each surface component after the base reset, then logs out every seat so no player
	 * stays drawn for the next round.
	 */
	public void reset() {
		super.reset();
		manager.table.reset();
		manager.chips.reset();
		manager.deal.reset();
		manager.cmp.reset();
		manager.over.reset();
		for (User user : manager.seats.users) {
			user.userLogout();
		}
	}

	/**
	 * Room type 1 opens the full recharge centre; every other room type gets the quick
	 * gold-purchase popup.
	 */
	public void payMMS() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (roomType == 1) {
					new RechargeCenterPop(ActGameLand.this).show();
				} else {
					new FastBuyGoldPop(ActGameLand.this, true).show();
				}
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 4 with result code 20 refreshes the user for the stored order id;
		// every other pair goes straight to the superclass.
		if (requestCode == 4 && resultCode == 20) {
			PayUtil.updateUser(this, PayUtil.orderId);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The first tick runs on a new thread; after that, postDelayed reposts the same runnable to
	 * the handler, so the HH:mm text is sent as message 1 every 5 seconds.
	 */
	public void initCurrentTime() {
		updateCurrentTime = new Thread() {
			public void run() {
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				String currentTime = formatter.format(curDate);
				message = handler.obtainMessage(1, currentTime);
				handler.sendMessage(message);
				handler.postDelayed(this, 5000);
			}
		};
		updateCurrentTime.start();
	}
	
	private void initBatteryReceiver() {
		receiver = new BatteryReceiver();
		// BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level right
		// away.
		IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case DIANDANG:
			new RoomDiandangPop(manager.room).show();
			break;
		case SHOP:
			// Two or more zuan opens the exchange; otherwise VIP users get the buy popup, and
			// non-VIP users get the other offer. Example: zuan 1 and vip 0 lead to showSixBuy.
			if (SelfInfo.instance().zuan >= 2) {
				manager.room.showRoomExchange();
			} else {
				if (SelfInfo.instance().vip > 0) {
					manager.room.showRoomBuy();
				} else {
					manager.room.showSixBuy();
				}
			}
			break;
		case BROAD:
			new BroadPop(manager.room).show();
			break;
		case LOTTERY:
			// Created lazily and reused, so repeated taps show the same lottery popup.
			if (lotteryPop == null) {
				lotteryPop = new RoomLotteryPop(ActGameLand.this);
			}
			lotteryPop.show();
			break;
		case RIGHT:
			new RoomListPop(ActGameLand.this).show();
			break;
		case BACK:
			new NewRoomBackPop(ActGameLand.this).show();
			break;
		case CHAT:
			getChatPop().show();
			break;

		default:
			break;
		}

	}

	/**
	 * If onStop closed a lottery popup, a fresh one is built and shown 3 seconds after the
	 * restart, and the flag is cleared so this happens only once.
	 */
	protected void onRestart() {
		super.onRestart();
		if (status) {
			room_btn_to_right.postDelayed(new Runnable() {
				@Override
				public void run() {
					manager.room.lotteryPop = new RoomLotteryPop(manager.room);
					manager.room.lotteryPop.show();
					status = false;
				}
			}, 3000);
		}
	}
	
	/**
	 * The colour applies to the whole marquee line, not to part of the text.
	 */
	public void setHornText(String Text, int color) {
		broad.setText(Text);
		broad.setTextColor(color);
	}

	@Override
	public void setBattery(int precent) {

		// Rounds the level up to a fixed step. Example: 37 falls in 21 to 40 and shows "40%"; 4
		// shows "5%". Any value of 2 or less, including a negative one, shows "2%", and a value
		// above 100 leaves the text unchanged.
		if (precent <= 2) {
			battery.setText("2%");
		} else if (precent <= 5) {
			battery.setText("5%");
		} else if (precent > 5 && precent <= 20) {
			battery.setText("20%");
		} else if (precent > 20 && precent <= 40) {
			battery.setText("40%");
		} else if (precent > 40 && precent <= 60) {
			battery.setText("60%");
		} else if (precent > 60 && precent <= 80) {
			battery.setText("80%");
		} else if (precent > 80 && precent <= 100) {
			battery.setText("100%");
		}
	}

	@Override
	public void setTimeText(String timeText) {
		timePaint.setText(timeText);
	}

	/**
	 * Lazily creates the chat popup once and keeps it, so chat state survives between openings.
	 */
	public ChatMsgPop getChatPop() {

		if (chatMsgPop == null) {
			chatMsgPop = new ChatMsgPop(ActGameLand.this);
		}
		return chatMsgPop;

	}

	/**
	 * GONE rather than INVISIBLE, so the hidden label also gives up its space.
	 */
	public void setNextVisiable(boolean isVisiable) {
		if (isVisiable) {
			wait_next.setVisibility(View.VISIBLE);
		} else {
			wait_next.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only acts while the current activity is a room; an open lottery popup is dismissed, and
	 * status records this so onRestart can reopen it.
	 */
	protected void onStop() {
		super.onStop();
		if(GameApp.instance().currentAct instanceof ActGameLand){
			ActGameLand m = (ActGameLand) GameApp.instance().currentAct;
			if(m.lotteryPop!=null){
				m.lotteryPop.dismiss();
				status = true;
			}
		}
		
	}

}
