/*
 * Runs the million-room game screen. onCreate computes scale factors and letterbox offsets, builds
 * the overlay views on top of a canvas surface, and hands rendering to a MillionManagerSurface. It
 * then opens the room socket on a pool thread, and the socket side reports back through onEnterOK
 * or onEnterFail. All overlay buttons send clicks to onClick, which routes them by view id; a chip
 * pick sets the current stake in which and coins and marks that chip with a spinning ring. Leaving
 * the room depends on the round status, the banker role and any bets placed. exit closes the
 * socket, cancels the animation, frees the bitmap cache and finishes.
 */
package com.garsanex.millionroom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils.TruncateAt;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.NewMillionRoomBackPop;
import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.base.MillionBankerPop;
import com.teltania.ttznm.pop.base.NewMillionChatMsgPop;
import com.teltania.ttznm.pop.hall.BroadPop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.sound.SoundManager;
import com.teltania.ttznm.utils.UserUtil;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.socket.millionroom.MillionRoomReader;
import com.tortator.net.socket.millionroom.MillionRoomSocketPro;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.TouchDispacher;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ThreadPoolFactory;
import com.tortator.widget.CircularImage;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;
import com.garsanex.million.game.widget.MillionBaseUser;
import com.garsanex.millionroom.game.MillionManagerEvent;
import com.garsanex.millionroom.game.MillionManagerSurface;

import java.util.ArrayList;

public class MillionRoomActivity extends MillionBaseRoomActivity implements
		OnClickListener {
	
	/**
	 * Container that every top-level overlay view is placed into; initView looks it up before any
	 * init helper runs, because each of them positions views inside it.
	 */
	public FrameLayout root;
	public View rotate5;
	public View rotate4;
	public View rotate3;
	public View rotate2;
	public View rotate1;
	public View wubaiwan;
	public View wushiwan;
	public View wuwan;
	public View shiwan;
	public View liangwan;
	public View chipGroup_mask;
	RadioGroup chipGroup;
	public TextView broad;
	public Button others;
	public Button chat;
	public Button stand;
	public View chat_red;
	public Button back;
	public Button recharge;
	public Button activity;
	public TextView battery;
	public TextView timePaint;
	/**
	 * Index i of seat_x and seat_y together give the position of seat i; both arrays hold nine
	 * entries and are filled only by initSeat.
	 */
	public ArrayList<View> seats;
	public int[] seat_x;
	public int[] seat_y;
	public TextView others_num;
	public MillionBankerPop bankerPop = null;
	/**
	 * The wake lock is created in onCreate, acquired in onResume and released in onPause, so it is
	 * held only while the activity is in the foreground.
	 */
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;

	/**
	 * Connection details read from the launching intent in onCreate; ip and port open the room
	 * socket and are also reported to the hall connection once entry succeeds.
	 */
	public String ip;
	public int port;
	public int uid;
	public String token;
	/**
	 * Called when room entry succeeds. The loading dismissal runs on the calling thread, while the
	 * hall update and the music start are posted to the UI thread.
	 */
	public void onEnterOK() {
		manager.dismissLoading();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Reports "ip:port" to the hall socket under code 81; onEnterFail and exit clear
				// it again by sending code 0 with an empty string.
				GameApp.instance().hallSoc.updateLocal(81, ip+":"+port);
				// Music starts only when the setting is on and it is not already playing, so a
				// running track is not restarted; onResume uses the same check.
				if (SharedPreferenceUtil.getYinyueValue() && !MusicMgr.isRoomPlay()) {
					MusicMgr.playRoom();
				}
			}
		});
	}

	/**
	 * On a failed entry the socket is closed first, then the message is shown; the popup's
	 * callback clears the hall-side address and calls exit.
	 */
	public void onEnterFail(final String msg) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				manager.room.socket.close();
				
				new CommTipPop(MillionRoomActivity.this, msg, false, new Runnable() {
					
					@Override
					public void run() {
						GameApp.instance().hallSoc.updateLocal(0, "");
						exit();
					}
				}).showAtLocation(Gravity.CENTER,0, 0);;
			}
		});
	}

	/**
	 * Resets the result, chip, deal, table card, table, seat and action sub-managers of the
	 * surface manager.
	 */
	public void reset() {
		manager.resultMgr.reset();
		manager.chips.reset();
		manager.dealMgr.reset();
		manager.tableCardMgr.reset();
		manager.tableMgr.reset();
		manager.seatMgr.reset();
		manager.millionActionMgr.reset();
	}

	/**
	 * super is never called, so the system back key does not finish the activity by itself. While
	 * roomStatus is 0 or 1, the banker and any player whose four table stake sprites hold coins
	 * get a tip instead of the leave popup. For example, stakes of 0, 0, 0 and 5000 show the
	 * "already bet" tip. In any other status the leave popup always appears.
	 */
	public void onBackPressed() {
		if (roomStatus == 0
				|| roomStatus == 1) {
			if (manager.seatMgr.isBanking) {
				CommTipPop commTipPop = new CommTipPop(this, "亲,你正在当庄,等待这局开奖结果公布才可以离开房间！", false);
				commTipPop.show();
			} else if (manager.tableMgr.outMoneySprite1.coins <= 0
					&& manager.tableMgr.outMoneySprite2.coins <= 0
					&& manager.tableMgr.outMoneySprite3.coins <= 0
					&& manager.tableMgr.outMoneySprite4.coins <= 0) {
				NewMillionRoomBackPop backPop = new NewMillionRoomBackPop(this);
				backPop.show();
			} else {
				CommTipPop commTipPop = new CommTipPop(this, "亲,你已经下注,等待这局开奖结果公布才可以离开房间！", false);
				commTipPop.show();
			}
		} else {
			NewMillionRoomBackPop backPop = new NewMillionRoomBackPop(this);
			backPop.show();
		}
		
	}

	/**
	 * Sound effects and room music stop whenever the screen is no longer visible; onResume
	 * restarts the music if the setting allows it.
	 */
	protected void onStop() {
		super.onStop();
		SoundManager.soundStop();
		MusicMgr.clearRoom();
	}

	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		if (SharedPreferenceUtil.getYinyueValue()
				&& !MusicMgr.isRoomPlay()) {
			MusicMgr.playRoom();
		}

	}

	protected void onPause() {
		super.onPause();
		wakeLock.release();
	}

	/**
	 * The mask has the same size and position as the chip group and swallows clicks. Making it
	 * VISIBLE blocks chip picks, and GONE lets them through. The change is posted to the UI thread
	 * so callers on any thread can use it.
	 */
	public void setCanBet(final boolean can) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (can) {
					chipGroup_mask.setVisibility(View.GONE);
				} else {
					chipGroup_mask.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Disables the stand button by making it unclickable and drawing it at 60% opacity; false
	 * restores full opacity and clicks.
	 */
	public void setStandDisable(final boolean disable){
		runOnUiThread(new Runnable(){
			
			@Override
			public void run() {
				if(disable){
					stand.setClickable(false);
					stand.setAlpha(0.6f);
				}else{
					stand.setClickable(true);
					stand.setAlpha(1.0f);
				}
			}
		});
	}
	ObjectAnimator chipRotator;

	/**
	 * Spins the view one full turn every 4000 ms, forever and at constant speed. Any earlier
	 * animator is cancelled first, so only the latest one runs and exit() can cancel it.
	 */
	public void setChipRotate(View view) {
		if (chipRotator != null) {
			chipRotator.cancel();
		}
		chipRotator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
		chipRotator.setRepeatCount(ValueAnimator.INFINITE);
		chipRotator.setDuration(4000);
		chipRotator.setInterpolator(new LinearInterpolator());
		chipRotator.start();
	}

	/**
	 * The chat popup is created on first use and reused after that, so its state persists between
	 * openings.
	 */
	public NewMillionChatMsgPop getChatPop() {
		if (chatMsgPop == null) {
			chatMsgPop = new NewMillionChatMsgPop(this);
		}
		return chatMsgPop;
	}
	/**
	 * View ids given with setId to the views built in code and matched in onClick. They can serve
	 * as case labels because each is a final field set from a constant, and they must stay
	 * distinct. ADD1 to ADD5 cover the five chips, and CHAT to BACK the buttons.
	 */
	public final int ADD1=0;
	public final int ADD2=1;
	public final int ADD3=2;
	public final int ADD4=3;
	public final int ADD5=4;
	
	public final int GAP0=5;
	public final int GAP1=6;
	public final int GAP2=7;
	public final int GAP3=8;
	public final int GAP4=9;
	
	public final int CHAT=10;
	public final int OTHER=11;
	public final int STAND=12;
	public final int RECHARGE=13;
	public final int ACTIVITY=14;
	public final int BACK=15;

	/**
	 * Chip ids map to chip indexes in order, for example ADD3 to setRotatePosition(2). The other
	 * ids open popups or handle standing up and leaving.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case ADD1:
			setRotatePosition(0);
			break;
		case ADD2:
			setRotatePosition(1);
			break;
		case ADD3:
			setRotatePosition(2);
			break;
		case ADD4:
			setRotatePosition(3);
			break;
		case ADD5:
			setRotatePosition(4);
			break;
		case CHAT:
			getChatPop().show();
			break;
		case OTHER:
			
			break;
		case STAND:
			// The player stands up only when seated and not currently the banker; a banker must
			// stay until the round ends.
			if(manager.seatMgr.isSelfSeat && !manager.seatMgr.isBanking){
				event.leaveSeat();
			}
			break;
		case RECHARGE:
			showMoneyBuyGoldPop();
			break;
		case ACTIVITY:
			showSysMsgPop();
			break;
		case BACK:
			// Same leave rules as onBackPressed, applied when the on-screen back button is
			// pressed.
			if (roomStatus == 0
					|| roomStatus == 1) {
				if (manager.seatMgr.isBanking) {
					CommTipPop commTipPop = new CommTipPop(this, "亲,你正在当庄,等待这局开奖结果公布才可以离开房间！", false);
					commTipPop.show();
				} else if (manager.tableMgr.outMoneySprite1.coins <= 0
						&& manager.tableMgr.outMoneySprite2.coins <= 0
						&& manager.tableMgr.outMoneySprite3.coins <= 0
						&& manager.tableMgr.outMoneySprite4.coins <= 0) {
					NewMillionRoomBackPop backPop = new NewMillionRoomBackPop(this);
					backPop.show();
				} else {
					CommTipPop commTipPop = new CommTipPop(this, "亲,你已经下注,等待这局开奖结果公布才可以离开房间！", false);
					commTipPop.show();
				}
			} else {
				NewMillionRoomBackPop backPop = new NewMillionRoomBackPop(this);
				backPop.show();
			}
			break;
		}
	}
	
	/**
	 * Each index fixes the stake and shows only its own ring. For example, going from which 0 to
	 * index 3 sets which to 3 and coins to 500000, shows rotate4 spinning and hides the other
	 * rings. Choosing the current index again does nothing, and an index outside 0 to 4 is
	 * ignored.
	 */
	public void setRotatePosition(int i){
		switch(i){
		case 0:
			if (which != 0) {
				which = 0;
				coins = 20000;
				rotate1.setVisibility(View.VISIBLE);
				rotate2.setVisibility(View.GONE);
				rotate3.setVisibility(View.GONE);
				rotate4.setVisibility(View.GONE);
				rotate5.setVisibility(View.GONE);
				setChipRotate(rotate1);
			}
			break;
		case 1:
			if (which != 1) {
				which = 1;
				coins = 50000;
				rotate1.setVisibility(View.GONE);
				rotate2.setVisibility(View.VISIBLE);
				rotate3.setVisibility(View.GONE);
				rotate4.setVisibility(View.GONE);
				rotate5.setVisibility(View.GONE);
				setChipRotate(rotate2);
			}
			break;
		case 2:
			if (which != 2) {
				which = 2;
				coins = 100000;
				rotate1.setVisibility(View.GONE);
				rotate2.setVisibility(View.GONE);
				rotate3.setVisibility(View.VISIBLE);
				rotate4.setVisibility(View.GONE);
				rotate5.setVisibility(View.GONE);
				setChipRotate(rotate3);
			}
			break;
		case 3:
			if (which != 3) {
				which = 3;
				coins = 500000;
				rotate1.setVisibility(View.GONE);
				rotate2.setVisibility(View.GONE);
				rotate3.setVisibility(View.GONE);
				rotate4.setVisibility(View.VISIBLE);
				rotate5.setVisibility(View.GONE);
				setChipRotate(rotate4);
			}
			break;
		case 4:
			if (which != 4) {
				which = 4;
				coins = 5000000;
				rotate1.setVisibility(View.GONE);
				rotate2.setVisibility(View.GONE);
				rotate3.setVisibility(View.GONE);
				rotate4.setVisibility(View.GONE);
				rotate5.setVisibility(View.VISIBLE);
				setChipRotate(rotate5);
			}
			break;
		}
	}

	/**
	 * Posts the broadcast text and its colour to the marquee label on the UI thread.
	 */
	public void setHornText(final String Text, final int color){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				broad.setText(Text);
				broad.setTextColor(color);
			}
		});
	}
	
	/**
	 * Shows or hides the red dot over the chat button, posted to the UI thread.
	 */
	public void showChatRed(final boolean isShow){
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(isShow)
					chat_red.setVisibility(View.VISIBLE);
				else
					chat_red.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * One user-info popup is created on first use and reused; it is shown first and then filled
	 * with the given user.
	 */
	NewUserInfoPop uInfoPop = null;
	public void showUserPop(final MillionBaseUser user){
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if(uInfoPop == null){
					uInfoPop = new NewUserInfoPop(MillionRoomActivity.this);
				}
				uInfoPop.showAtLocation(Gravity.CENTER, 0, 0);
				uInfoPop.showMillionUser(user);
			}
		});
	}
	/**
	 * The disconnect indicator is hidden first. The leave request is then issued while the socket
	 * is still open, and only after that is the socket closed and the hall-side address cleared.
	 */
	public void exit(){
		manager.roomDisconnet.visiable = false;
		socket.leaveRoom();
		socket.close();
		GameApp.instance().hallSoc.updateLocal(0, "");
		if(chipRotator!=null){
			chipRotator.cancel();
			chipRotator = null;
		}
		SurfaceDrawable.BitmapPool.instance().freeAllCache();
		finish();
	}
	
	/**
	 * Refreshes the money and gem labels from SelfInfo. Unlike the setters above, it does not post
	 * to the UI thread, so it must be called on that thread.
	 */
	public void updateUMoney(){
		money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		gem.setText(SelfInfo.instance().zuan+"");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Full wake lock obtained here and toggled by the onResume and onPause pair.
		wakeLock = this.powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "My Lock");
		setContentView(R.layout.activity_millionroom);
		// Also keeps the screen on through the window flag while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ip = getIntent().getStringExtra("ip");
		// Without extras, port falls back to 0 and uid to 19990.
		port = getIntent().getIntExtra("port",0);
		uid = getIntent().getIntExtra("uid",19990);
		token = getIntent().getStringExtra("token");
		// init runs before any view is built and sets scaleX, scaleY, dX and dY.
		init();
		// The top-bar buttons are built with GameApp.instance().currentAct as their context.
		GameApp.instance().currentAct = this;
		initView();
		disPacher = new TouchDispacher();
		// The surface manager shares the touch dispatcher and becomes the canvas view's renderer,
		// so it must exist before setRender is called.
		manager = new MillionManagerSurface(MillionRoomActivity.this, disPacher);
		view.setRender(manager);
	
		// The socket is opened on a pool thread rather than the UI thread. Both socket and event
		// are assigned there, so they stay null until that task has run.
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				socket = new MillionRoomSocketPro(MillionRoomActivity.this,ip
						,port,new MillionRoomReader(MillionRoomActivity.this));
				socket.open();
				event = new MillionManagerEvent(MillionRoomActivity.this, socket);
			}
		});
	}
	
	/**
	 * Builds the table, top bar, chip group, self panel and bottom buttons into root, then fills
	 * the self panel from SelfInfo.
	 */
	private void initView(){
		view = (CanvasSurfaceView) findViewById(R.id.surface);
		root = (FrameLayout) findViewById(com.baidu.gamesdk.lib.R.id.root);
		initTable();
		initTopView();
		initChipGroup(true);
		initUserGroup();
		initOther();
		
		selfPop = new NewUserInfoPop(this);
		// A touch on the player's own icon opens the self info popup for this player's id;
		// returning true consumes the touch.
		icon.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				selfPop.show();
				selfPop.showMillionUser(SelfInfo.instance().getUID());
				return true;
			}});
		// Uses the stored icon address when it is non-empty; otherwise updataNewsUserIcon sets the
		// icon.
		if(SelfInfo.instance().icon.length()>0){
			NewActMain.setUIcon(icon, SelfInfo.instance().icon);
		}else{
			updataNewsUserIcon();
		}
		name.setText(SelfInfo.instance().name);
		money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
		gem.setText(SelfInfo.instance().zuan+"");
		UserUtil.setVip(u_vip);
		
	}
	/**
	 * Builds the activity and recharge buttons, the broadcast strip, the back button, and the
	 * clock and battery labels. Each clickable button gets its id constant so onClick can route
	 * it.
	 */
	private void initTopView(){
		activity = new Button(GameApp.instance().currentAct);
		activity.setBackgroundResource(R.drawable.new_million_activity);
		activity.setOnTouchListener(GameApp.instance().getTouchListener());
		activity.setOnClickListener(this);
		activity.setId(ACTIVITY);
		BaseCommond.setPositionAndWH(root, activity, 65, 69, 1193, 7f, true);
		recharge = new Button(GameApp.instance().currentAct);
		recharge.setBackgroundResource(R.drawable.new_gameroom_recharge);
		recharge.setOnTouchListener(GameApp.instance().getTouchListener());
		recharge.setOnClickListener(this);
		recharge.setId(RECHARGE);
		BaseCommond.setPositionAndWH(root, recharge, 65, 69, 1103, 7f, true);
		//broad
		View broadcast_bg = new View(this);
		broadcast_bg.setBackgroundResource(R.drawable.hall_bottom_broad_bg);
		BaseCommond.setPositionAndWH(root, broadcast_bg, 834, 45, 223, 2f, true);
		broad = new TextView(this);
		broad.setGravity(Gravity.CENTER);
		// A marquee scrolls only on a single-line TextView that is selected; a repeat limit of -1
		// makes it scroll forever.
		broad.setEllipsize(TruncateAt.MARQUEE);
		broad.setMarqueeRepeatLimit(-1);
		broad.setSelected(true);
		broad.setSingleLine();
		broad.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap on the broadcast text creates and shows a new BroadPop.
				BroadPop broad = new BroadPop(MillionRoomActivity.this);
				broad.show();
			}
		});
		BaseCommond.setPositionAndWH(root, broad, 700, 45, 286, 2, 25, true);
		back = new Button(GameApp.instance().currentAct);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		back.setOnClickListener(this);
		back.setId(BACK);
		BaseCommond.setPositionAndWH(root, back, 72, 65, 15, 3f, true);
		
		timePaint = new TextView(this);
		timePaint.setGravity(Gravity.CENTER);
		timePaint.setTextColor(Color.WHITE);
		timePaint.setSingleLine();
		BaseCommond.setPositionAndWH(root, timePaint, 84, 44, 113, 42, 22, true);
		battery = new TextView(this);
		battery.setGravity(Gravity.CENTER);
		// Initial text shown until the battery label is updated.
		battery.setText("100%");
		battery.setPadding(0, 0, 0, 0);
		battery.setTextColor(Color.WHITE);
		battery.setBackgroundResource(R.drawable.new_gameroom_battery);
		battery.setSingleLine();
		BaseCommond.setPositionAndWH(root, battery, 84, 44, 115, 3, 25, true);
		
	}
	
	/**
	 * Builds the stand button, the count label above it, the chat button and the chat red dot.
	 */
	private void initOther(){
		stand = new Button(GameApp.instance().currentAct);
		stand.setBackgroundResource(R.drawable.new_million_oters);
		stand.setId(STAND);
		stand.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, stand, 64, 69, 1013, 637f ,true);
		others_num = new TextView(this);
		others_num.setEllipsize(TruncateAt.END);
		others_num.setSingleLine(true);
		others_num.setGravity(Gravity.CENTER);
		others_num.setPadding(0, 0, 0, 0);
		others_num.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, others_num, 100, 30, 995, 605, 25, true);
		chat = new Button(GameApp.instance().currentAct);
		chat.setOnTouchListener(GameApp.instance().getTouchListener());
		chat.setBackgroundResource(R.drawable.new_gameroom_chat);
		chat.setId(CHAT);
		chat.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, chat, 64, 69, 1103, 637f ,true);
		// Called from onCreate on the UI thread, where runOnUiThread runs at once, so stand starts
		// disabled.
		setStandDisable(true);
		chat_red = new View(this);
		chat_red.setBackgroundResource(R.drawable.new_common_red_ball);
		chat_red.setVisibility(View.GONE);
		// The red dot sits over the chat button's area and stays hidden until showChatRed(true).
		BaseCommond.setPositionAndWH(root, chat_red, 20, 20, 1148, 637f ,true);
	}
	
	/**
	 * Places nine seat backgrounds; seat i goes to (seat_x[i], seat_y[i]), for example seat 4 at
	 * (525, 53).
	 */
	private void initSeat(){
		seat_x = new int[]{1109,1091,991,801,525,367,189,79,81};
		seat_y = new int[]{447,269,131,93,53,93,131,269,447};
		seats = new ArrayList<View>();
		for(int i=0;i<9;i++){
			CircularImage seat = new CircularImage(this);
			seat.setBackgroundResource(R.drawable.new_million_seat_bg);
			BaseCommond.setPositionAndWH(root, seat, 87, 87, seat_x[i], seat_y[i] ,true);
		}
	}
	
	private void initTable(){
		View table = new View(this);
		table.setBackgroundResource(R.drawable.new_million_table);
		BaseCommond.setPositionAndWH(root, table, 1036, 473, 122, 187f ,true);
	}
	
	/**
	 * Builds the self panel. Its icon, border, VIP badge, name, coin and gem views are placed
	 * inside userGroup rather than in root.
	 */
	private void initUserGroup(){
		FrameLayout userGroup = new FrameLayout(this);
		userGroup.setBackgroundResource(R.drawable.new_million_chip_group_bg);
		BaseCommond.setPositionAndWH(root, userGroup, 240, 114, 23, 603f ,true);
		icon = new WebTextView(this);
		BaseCommond.setPositionAndWH(userGroup, icon, 92, 92, 10, 10f ,false);
		View border = new View(this);
		border.setBackgroundResource(R.drawable.new_common_gold_icon_border);
		BaseCommond.setPositionAndWH(userGroup, border, 96, 96, 9, 9f ,false);
		u_vip = new ImageView(this);
		BaseCommond.setPositionAndWH(userGroup, u_vip, 52, 44, 0, 0f ,false);
		
		name = new TextView(this);
		name.setEllipsize(TruncateAt.END);
		name.setSingleLine(true);
		name.setPadding(0, 0, 0, 0);
		name.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(userGroup, name, 125, 30, 110, 7, 25, false);
		
		View coin_icon = new View(this);
		coin_icon.setBackgroundResource(R.drawable.new_common_coin);
		BaseCommond.setPositionAndWH(userGroup, coin_icon, 30, 30, 110, 42f ,false);
		money = new TextView(this);
		money.setEllipsize(TruncateAt.END);
		money.setSingleLine(true);
		money.setPadding(0, 0, 0, 0);
		money.setTextColor(Color.YELLOW);
		BaseCommond.setPositionAndWH(userGroup, money, 125, 30, 150, 38, 25, false);
		
		View gem_icon = new View(this);
		gem_icon.setBackgroundResource(R.drawable.new_common_gem);
		BaseCommond.setPositionAndWH(userGroup, gem_icon, 30, 30, 110, 77f ,false);
		gem = new TextView(this);
		gem.setEllipsize(TruncateAt.END);
		gem.setSingleLine(true);
		gem.setPadding(0, 0, 0, 0);
		gem.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(userGroup, gem, 125, 30, 150, 72, 25, false);
	}
	
	/**
	 * The five chips get ids ADD1 to ADD5 and this activity as their click listener. Each ring
	 * sits a little up and to the left of its chip (chip at 26,12, ring at 23,8) so it frames the
	 * chip. The mask is placed with the same arguments as the group, so it covers it exactly.
	 */
	private void initChipGroup(boolean isShow){
		FrameLayout chipGroup = new FrameLayout(this);
		chipGroup.setBackgroundResource(R.drawable.new_million_chip_group_bg);
		BaseCommond.setPositionAndWH(root, chipGroup, 728, 114, 280, 603f ,true);
		liangwan = new View(this);
		liangwan.setBackgroundResource(R.drawable.liangwan);
		liangwan.setId(ADD1);
		liangwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chipGroup, liangwan, 100, 100, 26, 12f ,false);
		wuwan = new View(this);
		wuwan.setBackgroundResource(R.drawable.wuwan);
		wuwan.setId(ADD2);
		wuwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chipGroup, wuwan, 100, 100, 170, 12f ,false);
		shiwan = new View(this);
		shiwan.setBackgroundResource(R.drawable.shiwan);
		shiwan.setId(ADD3);
		shiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chipGroup, shiwan, 100, 100, 314, 12f ,false);
		wushiwan = new View(this);
		wushiwan.setBackgroundResource(R.drawable.wushiwan);
		wushiwan.setId(ADD4);
		wushiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chipGroup, wushiwan, 100, 100, 458, 12f ,false);	
		wubaiwan = new View(this);
		wubaiwan.setBackgroundResource(R.drawable.wubaiwan);
		wubaiwan.setId(ADD5);
		wubaiwan.setOnClickListener(this);
		BaseCommond.setPositionAndWH(chipGroup, wubaiwan, 100, 100, 602, 12f ,false);
		
		rotate1 = new View(this);
		rotate1.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate1.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chipGroup, rotate1, 100, 100, 23, 8f ,false);
		
		rotate2 = new View(this);
		rotate2.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate2.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chipGroup, rotate2, 100, 100, 167, 8f ,false);
		
		rotate3 = new View(this);
		rotate3.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate3.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chipGroup, rotate3, 100, 100, 311, 8f ,false);
		
		rotate4 = new View(this);
		rotate4.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate4.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chipGroup, rotate4, 100, 100, 455, 8f ,false);
		
		rotate5 = new View(this);
		rotate5.setBackgroundResource(R.drawable.new_million_chip_on);
		rotate5.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(chipGroup, rotate5, 100, 100, 599, 8f ,false);
		
		// Semi-transparent black. It is visible by default, so chips stay blocked until
		// setCanBet(true).
		chipGroup_mask = new View(this);
		chipGroup_mask.setBackgroundColor(Color.argb(125, 0, 0, 0));
		// swallows clicks so the chips underneath cannot be picked
		chipGroup_mask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		BaseCommond.setPositionAndWH(root, chipGroup_mask, 728, 114, 280, 603f ,true);
		initChip();
	}
	
	/**
	 * which is the selected chip index from 0 to 4, and coins is that chip's stake value.
	 */
	public int which;
	public int coins;
	/**
	 * Sets which to 0 directly instead of calling setRotatePosition(0), because which already
	 * defaults to 0 and that call would do nothing.
	 */
	private void initChip() {
		which = 0;
		coins = 20000;
		rotate1.setVisibility(View.VISIBLE);
		setChipRotate(rotate1);
	}
	
	/**
	 * Window size divided by the RoomPos design size on each axis; static, so shared by every
	 * instance.
	 */
	public static float scaleX;// 横向压缩因子
	public static float scaleY;// 竖向压缩因子

	/**
	 * Fits the design size to the window by the smaller scale, radio, and centres it on the axis
	 * that has room to spare. For a 1280x720 design and a 2400x1080 window: scaleX is 1.875 and
	 * scaleY is 1.5, so radio is 1.5, dX is \|1920 - 2400\| / 2 = 240, and dY is 0.
	 */
	private void init() {
		Display display = getWindowManager().getDefaultDisplay();
		int windowWidth = display.getWidth();
		int windwHigh = display.getHeight();
		scaleX = (float) windowWidth / RoomPos.FULL_W;
		scaleY = (float) windwHigh / RoomPos.FULL_H;
		final float radio;
		if (scaleX >= scaleY) {
			radio = scaleY;
		} else {
			radio = scaleX;
		}
		if (scaleX >= scaleY) {
			dX = (int) (Math.abs(RoomPos.FULL_W * radio - windowWidth)/2);
			dY = 0;
		} else {
			dX = 0;
			dY = (int) (Math.abs(RoomPos.FULL_H * radio - windwHigh)/2);
		}
		
	}
	/**
	 * Letterbox offsets computed by init; only one of the two is ever non-zero.
	 */
	public int dX;
	public int dY;
}
